/*
 * Types a class name by looking it up, or gives the unknown type when none is found.
 */
package AST;

public class TypeName extends Name implements Cloneable {
  public TypeName(String p0) {
    setname(p0);
  }
  protected ClassDecl type_compute() {
    ClassDecl type = lookupType(getname());
    return type != null ? type : unknownType();
  }
}
