/*
 * Abstract base of statements; it adds nothing to ASTNode.
 */
package AST;

public abstract class Stmt extends ASTNode<ASTNode> implements Cloneable {
}
