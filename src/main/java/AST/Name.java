package AST;

/**
 * A name. Its kind is given by its context, and it gives the name qualifying it a kind through
 * predKind.
 */
public abstract class Name extends Expr implements Cloneable {
  protected String tokenString_name;

  public Name clone() throws CloneNotSupportedException {
    Name node = (Name) super.clone();
    node.kind_visited = -1;
    node.kind_computed = false;
    node.kind_value = null;
    node.in$Circle(false);
    node.is$Final(false);
    return node;
  }
  public void flushCache() {
    super.flushCache();
    kind_visited = -1;
    kind_computed = false;
    kind_value = null;
  }
  public void setname(String value) {
    tokenString_name = value;
  }
  public String getname() {
    return tokenString_name != null ? tokenString_name : "";
  }
  public String extra() {
    return ", name: " + getname();
  }
  // Cache state for the kind attribute
  protected int kind_visited = -1;
  protected boolean kind_computed = false;
  protected Kind kind_value;
  public Kind kind() {
    if (kind_computed) {
      return kind_value;
    }
    ASTNode$State state = state();
    if (kind_visited == state().boundariesCrossed)
      throw new RuntimeException("Circular definition of attr: kind in class: ast.AST.InhDecl");
    kind_visited = state().boundariesCrossed;
    int num = state.boundariesCrossed;
    boolean isFinal = this.is$Final();
    kind_value = getParent().Define_Kind_kind(this, null);
    if (isFinal && num == state().boundariesCrossed) {
      kind_computed = true;
      Tracer.traceCached(this, "Name.kind", "", "" + kind_value);
    } else {
      Tracer.traceCacheAbort(this, "Name.kind", "", "" + kind_value);
    }
    kind_visited = -1;
    return kind_value;
  }
  /**
   * The kind that this name gives the name qualifying it.
   */
  public Kind predKind() {
    return Kind.AMBIGUOUS_NAME;
  }
}
