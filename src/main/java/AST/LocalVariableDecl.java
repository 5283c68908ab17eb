/*
 * Represents a local variable declaration as a tree node with a declared type name in child slot
 * 0, an initializer expression in slot 1 and a name token. type() and isLocalVariableDecl(String)
 * are lazily evaluated attributes. Each one detects re-entry through the state's boundariesCrossed
 * counter and caches its result only when the node is final. clone() and flushCache() clear those
 * caches so the values are recomputed. Define_Kind_kind tells each child which Kind of name it
 * holds.
 */
package AST;

import java.util.HashMap;
import java.util.Map;

public class LocalVariableDecl extends Stmt implements Cloneable, Variable {
  public LocalVariableDecl clone() throws CloneNotSupportedException  {
    LocalVariableDecl node = (LocalVariableDecl)super.clone();
    // Attribute caches and flags are reset so the clone recomputes its values in whatever tree it
    // is placed in, rather than reusing this node's results.
    node.type_visited = -1;
    node.type_computed = false;
    node.type_value = null;
    node.isLocalVariableDecl_String_visited = null;
    node.isLocalVariableDecl_String_values = null;
    node.in$Circle(false);
    node.is$Final(false);
    return node;
  }
  public LocalVariableDecl copy() {
      try {
          LocalVariableDecl node = clone();
          node.parent = null;
          // Only the child array is copied, so both nodes still point at the same child objects.
          // fullCopy replaces them with deep copies.
          if(children != null) node.children = children.clone();
          return node;
      } catch (CloneNotSupportedException e) {
      }
      throw new Error("Error: clone not supported for " + getClass().getName());
  }
  public LocalVariableDecl fullCopy() {
  LocalVariableDecl tree = copy();
    if (children != null) {
      for (int i = 0; i < children.length; ++i) {
        ASTNode child = children[i];
        if(child != null) {
          // Each non-null child is deep-copied recursively and attached at the same index, so slot
          // 0 stays the type and slot 1 the expression.
          child = child.fullCopy();
          tree.setChild(child, i);
        }
      }
    }
    return tree;
  }
  public LocalVariableDecl() {
    super();

  }
  public void init$Children() {

    children = new ASTNode[2];

  }
  public LocalVariableDecl(Name p0, String p1, Expr p2) {
    // The type name must go in slot 0 and the expression in slot 1, because the getters and
    // Define_Kind_kind rely on those indices.
    setChild(p0, 0);
    setname(p1);
    setChild(p2, 1);
  }
  protected int numChildren() {
    return 2;
  }
  public boolean mayHaveRewrite() {
    return false;
  }
  public void flushCache() {
    // Clears the same cached state that clone() resets, so type() and isLocalVariableDecl are
    // recomputed on their next call.
    super.flushCache();
    type_visited = -1;
    type_computed = false;
    type_value = null;
    isLocalVariableDecl_String_visited = null;
    isLocalVariableDecl_String_values = null;
  }
  public void flushCollectionCache() {
    super.flushCollectionCache();
  }
  public void setVarType(Name node) {
    setChild(node, 0);
  }
  public Name getVarType() {
    return (Name)getChild(0);
  }
  /**
   * Retrieves the child without triggering a rewrite.
   */
  public Name getVarTypeNoTransform() {
    return (Name)getChildNoTransform(0);
  }
  /**
   * Replaces the lexeme name.
   * @param value The new value for the lexeme name.
   */
  public void setname(String value) {
    tokenString_name = value;
  }
  protected String tokenString_name;
  /**
   * Getter for the lexeme name.
   *
   * @return The value for the lexeme name, or an empty string if unset.
   */
  public String getname() {
    // An unset name reads as an empty string, so it can be compared without a null check.
    return tokenString_name != null ? tokenString_name : "";
  }
  public void setExpr(Expr node) {
    setChild(node, 1);
  }
  public Expr getExpr() {
    return (Expr)getChild(1);
  }
  /**
   * Retrieves the child without triggering a rewrite.
   */
  public Expr getExprNoTransform() {
    return (Expr)getChildNoTransform(1);
  }
  protected int type_visited = -1;
  protected boolean type_computed = false;
  protected ClassDecl type_value;
  public ClassDecl type() {
    if (type_computed) {
      return type_value;
    }
    ASTNode$State state = state();
    // If the visit mark equals the current boundariesCrossed, type() has been re-entered during
    // its own evaluation, and this is reported as a circular definition.
    if (type_visited == state().boundariesCrossed)
      throw new RuntimeException("Circular definition of attr: type in class: ast.AST.SynDecl");
    type_visited = state().boundariesCrossed;
    int num = state.boundariesCrossed;
    boolean isFinal = this.is$Final();
    type_value = type_compute();
    // The value is cached only if the node was final and no boundary was crossed while computing
    // it. Otherwise every call recomputes it.
    if (isFinal && num == state().boundariesCrossed) type_computed = true;
    type_visited = -1;
    return type_value;
  }
  private ClassDecl type_compute() {  return getVarType().type();
  }
  protected Map isLocalVariableDecl_String_visited;
  protected Map isLocalVariableDecl_String_values;
  public boolean isLocalVariableDecl(String name) {
    Object _parameters = name;
    // The maps are created on first use and keyed by the queried name, so results for "x" and "y"
    // are cached separately.
    if (isLocalVariableDecl_String_visited == null) isLocalVariableDecl_String_visited = new HashMap(4);
    if (isLocalVariableDecl_String_values == null) isLocalVariableDecl_String_values = new HashMap(4);
    if (isLocalVariableDecl_String_values.containsKey(_parameters)) {
      return ((Boolean)isLocalVariableDecl_String_values.get(_parameters)).booleanValue();
    }
    ASTNode$State state = state();
    if (isLocalVariableDecl_String_visited.containsKey(_parameters) && (Integer)(isLocalVariableDecl_String_visited.get(_parameters))==state.boundariesCrossed)
      throw new RuntimeException("Circular definition of attr: isLocalVariableDecl in class: ast.AST.SynDecl");
    isLocalVariableDecl_String_visited.put(_parameters, state.boundariesCrossed);
    int num = state.boundariesCrossed;
    boolean isFinal = this.is$Final();
    boolean isLocalVariableDecl_String_value = isLocalVariableDecl_compute(name);
    if (isFinal && num == state().boundariesCrossed) isLocalVariableDecl_String_values.put(_parameters, isLocalVariableDecl_String_value);
    // Removing the visit mark lets a later call with the same name evaluate again instead of being
    // treated as circular.
    isLocalVariableDecl_String_visited.remove(_parameters);
    return isLocalVariableDecl_String_value;
  }
  /**
   * The comparison is exact: a declaration named "x" matches "x" but not "X".
   */
  private boolean isLocalVariableDecl_compute(String name) {  return getname().equals(name);
  }
  public Kind Define_Kind_kind(ASTNode _callerNode, ASTNode _childNode) {
    // Children are matched by identity against the untransformed slots, so the initializer's names
    // become EXPRESSION_NAME and the type's become TYPE_NAME.
    if(_callerNode == getExprNoTransform())
      return Kind.EXPRESSION_NAME;
    if(_callerNode == getVarTypeNoTransform())
      return Kind.TYPE_NAME;
    // For any other caller, the parent decides the kind, with this node passed as the child.
    return getParent().Define_Kind_kind(this, _callerNode);
  }
  public ASTNode rewriteTo() {
    return super.rewriteTo();
  }
}
