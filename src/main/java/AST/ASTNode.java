package AST;

/**
 * The base of every node: the child array, the parent link, the rewrite engine in getChild and
 * the default inherited-attribute equations, which pass each request on to the parent.
 */
public class ASTNode<T extends ASTNode> implements Cloneable {
  protected ASTNode parent;
  protected ASTNode[] children;
  protected static ASTNode$State state = new ASTNode$State();
  // How many rewrites are in progress, reported to the Tracer as the nesting depth.
  private static int rewriteDepth = 0;
  private boolean in$Circle = false;
  private boolean is$Final = false;

  public ASTNode() {
    super();
    init$Children();
  }
  public void init$Children() {
  }
  public ASTNode$State state() {
    return state;
  }
  public boolean in$Circle() {
    return in$Circle;
  }
  public void in$Circle(boolean b) {
    in$Circle = b;
  }
  public boolean is$Final() {
    return is$Final;
  }
  public void is$Final(boolean b) {
    is$Final = b;
  }
  protected int numChildren() {
    return children == null ? 0 : children.length;
  }
  public boolean mayHaveRewrite() {
    return false;
  }
  public ASTNode rewriteTo() {
    return this;
  }
  public void flushCache() {
  }
  public void flushCollectionCache() {
  }
  @SuppressWarnings({"unchecked", "cast"})
  public ASTNode<T> clone() throws CloneNotSupportedException {
    ASTNode node = (ASTNode) super.clone();
    node.in$Circle(false);
    node.is$Final(false);
    return node;
  }
  @SuppressWarnings({"unchecked", "cast"})
  public ASTNode<T> copy() {
    try {
      Tracer.traceCopy(this, nodeToString(this));
      ASTNode node = clone();
      // The copy is detached and gets its own child array, which still holds the same children.
      node.parent = null;
      if (children != null)
        node.children = children.clone();
      return node;
    } catch (CloneNotSupportedException e) {
      throw new Error("Error: clone not supported for " + getClass().getName());
    }
  }
  @SuppressWarnings({"unchecked", "cast"})
  public ASTNode<T> fullCopy() {
    ASTNode tree = copy();
    if (children != null) {
      for (int i = 0; i < children.length; i++) {
        if (children[i] != null)
          tree.setChild(children[i].fullCopy(), i);
      }
    }
    return tree;
  }
  public ASTNode getParent() {
    return parent;
  }
  public void setChild(ASTNode node, int i) {
    if (children == null || i >= children.length)
      children = java.util.Arrays.copyOf(children == null ? new ASTNode[0] : children, i + 1);
    children[i] = node;
    if (node != null)
      node.parent = this;
  }
  public void addChild(ASTNode node) {
    setChild(node, getNumChildNoTransform());
  }
  public int getNumChild() {
    return numChildren();
  }
  public int getNumChildNoTransform() {
    return numChildren();
  }
  @SuppressWarnings({"unchecked", "cast"})
  public T getChildNoTransform(int i) {
    return (T) children[i];
  }
  public T child(int i) {
    return getChild(i);
  }
  /**
   * Returns child i, rewritten first where it may rewrite. A child that is being rewritten further
   * up the call chain is returned as it stands, and boundariesCrossed is counted up, so that
   * nothing computed from it is cached and it is rewritten again at its next access.
   */
  @SuppressWarnings({"unchecked", "cast"})
  public T getChild(int i) {
    ASTNode node = getChildNoTransform(i);
    if (node == null || node.is$Final())
      return (T) node;
    if (!node.mayHaveRewrite()) {
      node.is$Final(is$Final());
      return (T) node;
    }
    if (node.in$Circle()) {
      state().boundariesCrossed++;
      return (T) node;
    }
    int num = state().boundariesCrossed;
    Tracer.traceRewrite(++rewriteDepth);
    node.in$Circle(true);
    for (ASTNode newNode = node.rewriteTo(); newNode != node; newNode = node.rewriteTo()) {
      newNode.in$Circle(true);
      setChild(newNode, i);
      node = newNode;
    }
    node.in$Circle(false);
    node.is$Final(is$Final() && num == state().boundariesCrossed);
    rewriteDepth--;
    return (T) node;
  }
  public int getIndexOfChild(ASTNode node) {
    if (node == null || children == null)
      return -1;
    for (int i = 0; i < children.length; i++)
      if (children[i] == node)
        return i;
    return -1;
  }
  public ClassDecl Define_ClassDecl_lookupType(ASTNode caller, ASTNode child, String name) {
    return getParent().Define_ClassDecl_lookupType(this, caller, name);
  }
  public Variable Define_Variable_lookupVariable(ASTNode caller, ASTNode child, String name) {
    return getParent().Define_Variable_lookupVariable(this, caller, name);
  }
  public ClassDecl Define_ClassDecl_unknownType(ASTNode caller, ASTNode child) {
    return getParent().Define_ClassDecl_unknownType(this, caller);
  }
  public ClassDecl Define_ClassDecl_lookupCanonical(ASTNode caller, ASTNode child, String packageName, String className) {
    return getParent().Define_ClassDecl_lookupCanonical(this, caller, packageName, className);
  }
  public Kind Define_Kind_kind(ASTNode caller, ASTNode child) {
    return getParent().Define_Kind_kind(this, caller);
  }
  public boolean Define_boolean_hasPackage(ASTNode caller, ASTNode child, String packageName) {
    return getParent().Define_boolean_hasPackage(this, caller, packageName);
  }
  public String extra() {
    return "";
  }
  public String nodeToString(ASTNode node) {
    return node.getClass().getSimpleName() + node.extra();
  }
  /**
   * One line per node, indented two spaces a level; children are read as they stand, so printing
   * rewrites nothing.
   */
  public String dumpTree(int indent) {
    StringBuffer s = new StringBuffer();
    for (int i = 0; i < indent; i++)
      s.append("  ");
    s.append(nodeToString(this)).append('\n');
    for (int i = 0; i < getNumChildNoTransform(); i++)
      s.append(getChildNoTransform(i).dumpTree(indent + 1));
    return s.toString();
  }
  /**
   * Gets every child in order, so that afterwards every rewrite in the tree is done.
   */
  public void traverse() {
    for (int i = 0; i < getNumChildNoTransform(); i++)
      getChild(i).traverse();
  }
}
