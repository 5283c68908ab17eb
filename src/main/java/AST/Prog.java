package AST;

public class Prog extends ASTNode<ASTNode> implements Cloneable {
  public Prog() {
    super();
    is$Final(true);
  }

  public String printTree() {
    StringBuffer s = new StringBuffer();
    // Each unit is dumped from depth 0, so an empty program prints an empty string.
    for (int i = 0; i < getNumCompUnit(); i++)
      s.append(getCompUnit(i).dumpTree(0));
    return s.toString();
  }


  public void init$Children() {
    // There is one child slot, index 0, and it holds the CompUnit list, which starts empty.
    children = new ASTNode[1];
    setChild(new List(), 0);
  }
  public Prog(List<CompUnit> p0) {
    setChild(p0, 0);
    is$Final(true);
  }
  protected int numChildren() {
    return 1;
  }
  public boolean mayHaveRewrite() {
    // This node is never replaced by a rewrite.
    return false;
  }
  public void flushCache() {
    super.flushCache();
  }
  public void flushCollectionCache() {
    super.flushCollectionCache();
  }
  @SuppressWarnings({"unchecked", "cast"})
  public Prog clone() throws CloneNotSupportedException {
    Prog node = (Prog) super.clone();
    // The copy starts with circular evaluation off and is not final, unlike the source node.
    node.in$Circle(false);
    node.is$Final(false);
    return node;
  }
  @SuppressWarnings({"unchecked", "cast"})
  public Prog copy() {
    try {
      Tracer.traceCopy(this, nodeToString(this));
      Prog node = clone();
      // The copy is detached from any parent. Its child array is a new array, but it still holds
      // the same child nodes.
      node.parent = null;
      if (children != null){
        node.children = children.clone();
      }
      return node;
    } catch (CloneNotSupportedException e) {
    }
    throw new Error("Error: clone not supported for " +
      getClass().getName());
  }
  public Prog fullCopy() {
    Prog tree = copy();
    if (children != null) {
      for (int i = 0; i < children.length; i++) {
        ASTNode child = children[i];
        if (child != null) {
          // Each child is deep-copied and placed with setChild, so the copy owns its own subtree.
          tree.setChild(child.fullCopy(), i);
        }
      }
    }
    return tree;
  }
    public void setCompUnitList(List<CompUnit> list) {
        setChild(list, 0);
    }
  /**
   * @return the number of children in the CompUnit list
   */
    public int getNumCompUnit() {
        return getCompUnitList().getNumChild();
    }
  /**
   * Retrieves the number of children in the CompUnit list. Does not construct any new list nodes.
   * @return the number of children in the CompUnit list without constructing list nodes
   */
      public int getNumCompUnitNoTransform() {
        return getCompUnitListNoTransform().getNumChildNoTransform();
    }
  /**
   * Retrieves the element at index {@code i} in the CompUnit list.
   * @param i the index of the element to return
   * @return the element at position {@code i} in the CompUnit list
   */
    public CompUnit getCompUnit(int i) {
        return getCompUnitList().getChild(i);
    }
  /**
   * Append an element to the CompUnit list.
   * @param node the element to append
   */
    public void addCompUnit(CompUnit node) {
       // While the node is detached or has no state, appending goes through the NoTransform getter
       // so no transformation runs on a half-built tree.
       List<CompUnit> list = (parent == null || state == null) ? getCompUnitListNoTransform() : getCompUnitList();
       list.addChild(node);
    }
  /**
   * Add an element to the CompUnit list without constructing list nodes.
   * @param node the element to append
   */
      public void addCompUnitNoTransform(CompUnit node) {
        List<CompUnit> list = getCompUnitListNoTransform();
        list.addChild(node);
    }
  /**
   * Sets the CompUnit list element at index {@code i} to the new node {@code node}.
   * @param node the new node to replace the old list element
   * @param i the list index
   */
      public void setCompUnit(CompUnit node, int i) {
        List<CompUnit> list = getCompUnitList();
        list.setChild(node, i);
    }
  /**
   * Getter for the (possibly rewritten) CompUnit list.
   * @return the CompUnit list
   */
    @SuppressWarnings({"unchecked", "cast"})
    public List<CompUnit> getCompUnitList() {
        List<CompUnit> list = (List<CompUnit>) getChild(0);
        // The count is discarded. The call is kept only for its effect on the list, which
        // getCompUnitListNoTransform does not have.
        list.getNumChild();
        return list;
    }
  /**
   * Retrieves the CompUnit list. <br><em>Warning: this method does not invoke AST transformations.</em>
   * @return the node representing the CompUnit list
   */
    @SuppressWarnings({"unchecked", "cast"})
    public List<CompUnit> getCompUnitListNoTransform() {
        return (List<CompUnit>) getChildNoTransform(0);
    }
    public List<CompUnit> getCompUnits() {
        return getCompUnitList();
    }
    public List<CompUnit> getCompUnitsNoTransform() {
        return getCompUnitListNoTransform();
    }
    public ClassDecl Define_ClassDecl_unknownType(ASTNode _callerNode, ASTNode _childNode) {
        Tracer.traceInhAttrEval(this, "Prog.child.unknownType", "", nodeToString(_callerNode));
        // Only requests coming up through the CompUnit list are answered here. Any other caller is
        // passed on to the parent.
        if (_callerNode == getCompUnitListNoTransform()) {
            {  
    // placeholder type without member classes or fields
    return new ClassDecl("unknown", new TypeName("Object"), new List()) {

      @Override
      public ClassDecl memberClass(String name) {
        return null;
      }

      @Override
      public FieldDecl memberField(String name) {
        return null;
      }

    };
      }
        }
      else {      
        return getParent().Define_ClassDecl_unknownType(this, _callerNode);
      }
    }
    public Variable Define_Variable_lookupVariable(ASTNode _callerNode, ASTNode _childNode, String name) {
        Tracer.traceInhAttrEval(this, "Prog.child.lookupVariable", name, nodeToString(_callerNode));
        if (_callerNode == getCompUnitListNoTransform()) {
            {  
    return null;
      }
        }
      else {      
        return getParent().Define_Variable_lookupVariable(this, _callerNode, name);
      }
    }
    public ClassDecl Define_ClassDecl_lookupCanonical(ASTNode _callerNode, ASTNode _childNode, String packageName, String className) {
        Tracer.traceInhAttrEval(this, "Prog.child.lookupCanonical", "[" + packageName + "," + className + "]", nodeToString(_callerNode));
        if (_callerNode == getCompUnitListNoTransform()) {
            {  
    // Units are searched in list order and the first one matching both package and type wins. The
    // result is null when none match or the list is empty.
    for (int i = 0; i < getNumCompUnit(); i++)
      if (getCompUnit(i).getpackageName().equals(packageName)
          && getCompUnit(i).topLevelType(className) != null)
        return getCompUnit(i).topLevelType(className);
    return null;
      }
        }
      else {      
        return getParent().Define_ClassDecl_lookupCanonical(this, _callerNode, packageName, className);
      }
    }
    public ClassDecl Define_ClassDecl_lookupType(ASTNode _callerNode, ASTNode _childNode, String name) {
        Tracer.traceInhAttrEval(this, "Prog.child.lookupType", name, nodeToString(_callerNode));
        if (_callerNode == getCompUnitListNoTransform()) {
            {  
    return null;
      }
        }
      else {      
        return getParent().Define_ClassDecl_lookupType(this, _callerNode, name);
      }
    }
    public Kind Define_Kind_kind(ASTNode _callerNode, ASTNode _childNode) {
        Tracer.traceInhAttrEval(this, "Prog.child.kind", "", nodeToString(_callerNode));
        if (_callerNode == getCompUnitListNoTransform()) {
            {  
    // Names directly under the program default to an ambiguous kind.
    return Kind.AMBIGUOUS_NAME;
      }
        }
      else {      
        return getParent().Define_Kind_kind(this, _callerNode);
      }
    }
    public boolean Define_boolean_hasPackage(ASTNode _callerNode, ASTNode _childNode, String packageName) {
        Tracer.traceInhAttrEval(this, "Prog.child.hasPackage", "", nodeToString(_callerNode));
        if (_callerNode == getCompUnitListNoTransform()) {
            {  
    // This is false for a program with no compilation units.
    for (int i = 0; i < getNumCompUnit(); i++)
      if (getCompUnit(i).getpackageName().equals(packageName))
        return true;
    return false;
      }
        }
      else {      
        return getParent().Define_boolean_hasPackage(this, _callerNode, packageName);
      }
    }
  public ASTNode rewriteTo() {
    return super.rewriteTo();
  }
}
