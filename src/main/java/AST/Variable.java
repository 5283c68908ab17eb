/*
 * Whatever a variable lookup returns; callers rely only on its type.
 */
package AST;

public interface Variable {
  ClassDecl type();
}
