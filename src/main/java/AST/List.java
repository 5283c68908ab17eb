package AST;

public class List<T extends ASTNode> extends ASTNode<T> implements Cloneable {
  public List() {
    super();
  }
  public List(ASTNode[] nodes) {
    for (ASTNode node : nodes)
      addChild(node);
  }
  public List<T> add(T node) {
    addChild(node);
    return this;
  }
  /**
   * Gets every element once, rewriting those that may rewrite, and returns the count.
   */
  public int getNumChild() {
    for (int i = 0; i < getNumChildNoTransform(); i++)
      getChild(i);
    return getNumChildNoTransform();
  }
}
