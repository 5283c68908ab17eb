/*
 * Wraps one nested class as a body declaration, so a class body can hold classes beside fields.
 */
package AST;

/**
 * A body declaration holding one member class.
 */
public class MemberClassDecl extends BodyDecl implements Cloneable {
  public void init$Children() {
    children = new ASTNode[1];
  }
  public MemberClassDecl(ClassDecl p0) {
    setChild(p0, 0);
  }
  protected int numChildren() {
    return 1;
  }
  public ClassDecl getClassDecl() {
    return (ClassDecl) getChild(0);
  }
  public ClassDecl getClassDeclNoTransform() {
    return (ClassDecl) getChildNoTransform(0);
  }
  /**
   * Compares the held class's name by equals; getClassDecl may rewrite the child first.
   */
  protected boolean isMemberClass_compute(String typeName) {
    return getClassDecl().getname().equals(typeName);
  }
}
