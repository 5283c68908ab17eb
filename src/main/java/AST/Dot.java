/*
 * Gives the two parts of a qualified name their context. Inherited requests from the Right child
 * are answered from what the Left child names: its type's fields, its qualified types and its
 * packages. Kinds flow the other way: the Left child takes the Right child's predKind. Requests
 * from any other caller go on to the parent unchanged.
 */
package AST;

/**
 * A qualified name: the builders make a.b.c right-nested, Dot(a, Dot(b, c)). The Right child is
 * looked up in what the Left child names.
 */
public class Dot extends Name implements Cloneable {
  public void init$Children() {
    children = new ASTNode[2];
  }
  public Dot(String p0, Name p1, Name p2) {
    setname(p0);
    setChild(p1, 0);
    setChild(p2, 1);
  }
  protected int numChildren() {
    return 2;
  }
  public Name getLeft() {
    return (Name) getChild(0);
  }
  public Name getLeftNoTransform() {
    return (Name) getChildNoTransform(0);
  }
  public Name getRight() {
    return (Name) getChild(1);
  }
  public Name getRightNoTransform() {
    return (Name) getChildNoTransform(1);
  }
  /**
   * Right nesting makes this recurse down to the last part, so a.b.c has the type of c.
   */
  protected ClassDecl type_compute() {
    return getRight().type();
  }
  public Kind predKind() {
    return getLeft().predKind();
  }
  /**
   * Callers are matched by identity against the stored children, read without rewriting, so this
   * check itself never starts a rewrite.
   */
  public Kind Define_Kind_kind(ASTNode caller, ASTNode child) {
    if (caller == getLeftNoTransform())
      return getRight().predKind();
    if (caller == getRightNoTransform())
      return kind();
    return getParent().Define_Kind_kind(this, caller);
  }
  public Variable Define_Variable_lookupVariable(ASTNode caller, ASTNode child, String name) {
    // Only the Right child searches the Left's member fields; a variable asked for by the Left
    // child is looked up in the enclosing scope instead.
    if (caller == getRightNoTransform())
      return getLeft().type().memberField(name);
    return getParent().Define_Variable_lookupVariable(this, caller, name);
  }
  public ClassDecl Define_ClassDecl_lookupType(ASTNode caller, ASTNode child, String name) {
    if (caller == getRightNoTransform())
      return getLeft().qualifiedLookupType(name);
    return getParent().Define_ClassDecl_lookupType(this, caller, name);
  }
  public boolean Define_boolean_hasPackage(ASTNode caller, ASTNode child, String packageName) {
    if (caller == getRightNoTransform())
      return getLeft().qualifiedHasPackage(packageName);
    return getParent().Define_boolean_hasPackage(this, caller, packageName);
  }
}
