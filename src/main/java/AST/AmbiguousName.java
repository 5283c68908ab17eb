/*
 * A name node whose meaning is not yet resolved: its rewrite turns it into an expression, type or
 * package name, tested in that order by variable, type and package lookup, and otherwise defers to
 * the superclass. It also caches a constant predKind attribute with cycle detection, and its copy
 * methods reset that cache so copies compute it afresh.
 */
package AST;

public class  AmbiguousName extends Name implements Cloneable {
  public AmbiguousName clone() throws CloneNotSupportedException {
    AmbiguousName node = (AmbiguousName) super.clone();
    // Clearing the cache and the circle/final flags keeps a clone from reusing the original's
    // predKind result or evaluation state.
    node.predKind_visited = -1;
    node.predKind_computed = false;
    node.predKind_value = null;
    node.in$Circle(false);
    node.is$Final(false);
    return node;
  }
  public AmbiguousName copy() {
    try {
      Tracer.traceCopy(this, nodeToString(this));
      AmbiguousName node = clone();
      // The copy is detached from the tree and gets its own child array, though the children
      // themselves stay shared until fullCopy replaces each non-null one.
      node.parent = null;
      if(children != null)
        node.children = children.clone();
      return node;
    } catch (CloneNotSupportedException e) {
      throw new Error("Error: clone not supported for " + getClass().getName());
    }
  }
  public AmbiguousName fullCopy() {
    AmbiguousName tree = copy();
    if (children != null) {
      for (int i = 0; i < children.length; ++i) {
        ASTNode child = children[i];
        if(child != null) {
          child = child.fullCopy();
          tree.setChild(child, i);
        }
      }
    }
    return tree;
  }
  public void init$Children() {
  }
  public AmbiguousName() {
    super();
  }
  public AmbiguousName(String p0) {
    setname(p0);
  }
  protected int numChildren() {
    return 0;
  }
  public boolean mayHaveRewrite() { return true; }
  public void flushCache() {
    super.flushCache();
    predKind_visited = -1;
    predKind_computed = false;
    predKind_value = null;
  }
  public void flushCollectionCache() {
    super.flushCollectionCache();
  }
  public void setname(String value) {
    tokenString_name = value;
  }
  public String getname() {
    // An unset name reads as an empty string, so lookups never receive null.
    return tokenString_name != null ? tokenString_name : "";
  }
  // Cache state for the predKind attribute
  protected int predKind_visited = -1;
  protected boolean predKind_computed = false;
  protected Kind predKind_value;
  public Kind predKind() {
    if (predKind_computed) {
      return predKind_value;
    }
    ASTNode$State state = state();
    if (predKind_visited == state().boundariesCrossed)
      throw new RuntimeException("Circular definition of attr: predKind in class: ast.AST.SynDecl");
    // While evaluating, visited holds the current boundariesCrossed count, so a re-entrant call at
    // the same count is reported as circular.
    predKind_visited = state().boundariesCrossed;
    int num = state.boundariesCrossed;
  boolean isFinal = this.is$Final();
    predKind_value = predKind_compute();
        // The result is cached only when the node is final and no boundaries were crossed during
        // computation; otherwise the next call recomputes it.
        if (isFinal && num == state().boundariesCrossed) {
      predKind_computed = true;
      Tracer.traceCached(this, "AmbiguousName" + ".predKind", "", "" + predKind_value);
    } else {
      Tracer.traceCacheAbort(this, "AmbiguousName" + ".predKind", "", "" + predKind_value);
    }
    predKind_visited = -1;
    return predKind_value;
  }
  private Kind predKind_compute() {  return Kind.AMBIGUOUS_NAME;  }
  public ASTNode rewriteTo() {
    // Order decides ties: a name found both as a variable and as a type becomes an ExpressionName.
    if(lookupVariable(getname()) != null) {
    state().duringJavaDemoNames++;
    Name result = rewriteRule0();
    state().duringJavaDemoNames--;
    return result;
    }
    if(lookupType(getname()) != null) {
    state().duringJavaDemoNames++;
    Name result = rewriteRule1();
    state().duringJavaDemoNames--;
    return result;
    }
    if(hasPackage(getname())) {
    state().duringJavaDemoNames++;
    Name result = rewriteRule2();
    state().duringJavaDemoNames--;
    return result;
    }
    return super.rewriteTo();
  }
  private Name rewriteRule0() {
{
    return new ExpressionName(getname());
  }
  }
  private Name rewriteRule1() {
{
    return new TypeName(getname());
  }
  }
  private Name rewriteRule2() {
{
    return new PackageName(getname());
  }
  }
}
