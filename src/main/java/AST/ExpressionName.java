/*
 * Types a variable name by looking it up, or gives the unknown type when nothing is found.
 */
package AST;

public class ExpressionName extends Name implements Cloneable {
  public ExpressionName(String p0) {
    setname(p0);
  }
  protected ClassDecl type_compute() {
    Variable variable = lookupVariable(getname());
    return variable != null ? variable.type() : unknownType();
  }
}
