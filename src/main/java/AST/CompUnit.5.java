/*
 * Represents one compilation unit: a package-name token plus a single child list of ClassDecl
 * nodes, with attribute methods that memoize their results per argument. lookupType requests
 * coming from inside the class list are answered here. It first searches this unit's own top-level
 * classes through topLevelType, then falls back to lookupCanonical with this unit's package name.
 * The other inherited attributes (unknownType, lookupVariable, lookupCanonical, kind, hasPackage)
 * ask the parent through its Define_* methods. Results are cached only when is$Final() holds and
 * boundariesCrossed did not change during evaluation, and flushCache and clone reset every such
 * cache.
 */
package AST;

public class CompUnit extends ASTNode<ASTNode> implements Cloneable {
  /**
   * Clears every memo this class keeps so the next attribute call recomputes; the package-name
   * field is a String, so the instanceof ASTNode test is false and the name survives the flush.
   */
  public void flushCache() {
    super.flushCache();
    if((Object) tokenString_packageName instanceof ASTNode)
      tokenString_packageName = null;
    // Nulled maps are recreated lazily, with capacity 4, on the next call of the matching
    // attribute method.
    topLevelType_String_visited = null;
    topLevelType_String_values = null;
    // -1 is the "not being evaluated" marker that the attribute methods compare against
    // state().boundariesCrossed.
    extra_visited = -1;
    unknownType_visited = -1;
    unknownType_computed = false;
    unknownType_value = null;
    lookupVariable_String_visited = null;
    lookupVariable_String_values = null;
    lookupType_String_visited = null;
    lookupType_String_values = null;
    lookupCanonical_String_String_visited = null;
    lookupCanonical_String_String_values = null;
    kind_visited = -1;
    kind_computed = false;
    kind_value = null;
    hasPackage_String_visited = null;
    hasPackage_String_values = null;
  }
  public void flushCollectionCache() {
    super.flushCollectionCache();
  }
  /**
   * super.clone() copies fields shallowly, so without these resets the clone would share the
   * original's memo maps and computed flags; the flags in$Circle and is$Final are also reset, and
   * every cache write below checks is$Final().
   */
  public CompUnit clone() throws CloneNotSupportedException {
    CompUnit node = (CompUnit)super.clone();
    node.topLevelType_String_visited = null;
    node.topLevelType_String_values = null;
    node.extra_visited = -1;
    node.unknownType_visited = -1;
    node.unknownType_computed = false;
    node.unknownType_value = null;
    node.lookupVariable_String_visited = null;
    node.lookupVariable_String_values = null;
    node.lookupType_String_visited = null;
    node.lookupType_String_values = null;
    node.lookupCanonical_String_String_visited = null;
    node.lookupCanonical_String_String_values = null;
    node.kind_visited = -1;
    node.kind_computed = false;
    node.kind_value = null;
    node.hasPackage_String_visited = null;
    node.hasPackage_String_values = null;
    node.in$Circle(false);
    node.is$Final(false);
    return node;
  }
  @SuppressWarnings("unchecked")
  public CompUnit copy() {
      try {
          CompUnit node = (CompUnit) clone();
          // The copy is detached from any parent; cloning the children array lets setChild on the
          // copy leave the original's array intact, though the child nodes themselves are still
          // shared until fullCopy replaces them.
          node.parent = null;
          if(children != null)
            node.children = (ASTNode[]) children.clone();
          return node;
      } catch (CloneNotSupportedException e) {
          throw new Error("Error: clone not supported for " + getClass().getName());
      }
  }
  @SuppressWarnings("unchecked")
  public CompUnit fullCopy() {
    CompUnit tree = (CompUnit) copy();
    if (children != null) {
      for (int i = 0; i < children.length; ++i) {
        ASTNode child = (ASTNode) children[i];
        if(child != null) {
          child = child.fullCopy();
          tree.setChild(child, i);
        }
      }
    }
    return tree;
  }
  public CompUnit() {
    super();

  }
  /**
   * The single child slot starts as an empty List, so getClassDeclList and getNumClassDecl work
   * before any class is added (count 0).
   */
  public void init$Children() {
    children = new ASTNode[1];
    setChild(new List(), 0);
  }
  public CompUnit(String p0, List<ClassDecl> p1) {
    setpackageName(p0);
    setChild(p1, 0);
  }
  protected int numChildren() {
    return 1;
  }
  public boolean mayHaveRewrite() {
    return false;
  }
  protected String tokenString_packageName;
  public void setpackageName(String value) {
    tokenString_packageName = value;
  }
  public String getpackageName() {
    // An unset package name reads as "", which is what extra and the lookupCanonical call in
    // Define_ClassDecl_lookupType receive.
    return tokenString_packageName != null ? tokenString_packageName : "";
  }
  public void setClassDeclList(List<ClassDecl> list) {
    setChild(list, 0);
  }
  public int getNumClassDecl() {
    return getClassDeclList().getNumChild();
  }
  public int getNumClassDeclNoTransform() {
    return getClassDeclListNoTransform().getNumChildNoTransform();
  }
  public ClassDecl getClassDecl(int i) {
    return (ClassDecl)getClassDeclList().getChild(i);
  }
  public void addClassDecl(ClassDecl node) {
    // While the node has no parent or no state, the NoTransform accessor is used to reach the
    // list; once attached, the transforming accessor is used.
    List<ClassDecl> list = (parent == null || state == null) ? getClassDeclListNoTransform() : getClassDeclList();
    list.addChild(node);
  }
  public void addClassDeclNoTransform(ClassDecl node) {
    List<ClassDecl> list = getClassDeclListNoTransform();
    list.addChild(node);
  }
  public void setClassDecl(ClassDecl node, int i) {
    List<ClassDecl> list = getClassDeclList();
    list.setChild(node, i);
  }
  public List<ClassDecl> getClassDeclList() {
    List<ClassDecl> list = (List<ClassDecl>)getChild(0);
    list.getNumChild();
    return list;
  }
  public List<ClassDecl> getClassDeclListNoTransform() {
    return (List<ClassDecl>)getChildNoTransform(0);
  }
  public List<ClassDecl> getClassDecls() {
    return getClassDeclList();
  }
  public List<ClassDecl> getClassDeclsNoTransform() {
    return getClassDeclListNoTransform();
  }
  protected java.util.Map topLevelType_String_visited;
  protected java.util.Map topLevelType_String_values;

  /**
   * Memoized per name. A value is stored only if the node is final and boundariesCrossed was the
   * same before and after computing, and null results are cached too because containsKey, not get,
   * decides a hit. A re-entrant call for the same name at the same boundariesCrossed count throws
   * instead of recursing forever.
   */
  public ClassDecl topLevelType(String name) {
    Object _parameters = name;
    if(topLevelType_String_visited == null)
      topLevelType_String_visited = new java.util.HashMap(4);
    if(topLevelType_String_values == null)
      topLevelType_String_values = new java.util.HashMap(4);
    if(topLevelType_String_values.containsKey(_parameters))
      return (ClassDecl) topLevelType_String_values.get(_parameters);
    ASTNode$State state = state();
    if(topLevelType_String_visited.containsKey(_parameters) && ((Integer)topLevelType_String_visited.get(_parameters)).equals(Integer.valueOf(state().boundariesCrossed)))
      throw new RuntimeException("Circular definition of attr: topLevelType in class: ast.AST.SynDecl");
      // The marker records the current boundariesCrossed; it is removed after computing so a later
      // independent call is not mistaken for a cycle.
      topLevelType_String_visited.put(_parameters, Integer.valueOf(state().boundariesCrossed));
    int num = state.boundariesCrossed;
    boolean isFinal = this.is$Final();
    ClassDecl topLevelType_String_value = topLevelType_compute(name);
    if(isFinal && num == state().boundariesCrossed) topLevelType_String_values.put(_parameters, topLevelType_String_value);
    topLevelType_String_visited.remove(_parameters);
    return topLevelType_String_value;
  }
  /**
   * Linear scan in list order with case-sensitive equals: if two classes share a name the earlier
   * one wins, and no match (or a null name) yields null.
   */
  private ClassDecl topLevelType_compute(String name) {
		for (int i = 0; i < getNumClassDecl(); i++)
			if (getClassDecl(i).getname().equals(name))
				return getClassDecl(i);
		return null;
	}
  protected int extra_visited = -1;
  /**
   * Not cached; the visited marker only catches re-entry, and the finally block restores -1 even
   * if building the string throws. Example: package "p" gives ", packageName: p"; unset gives ",
   * packageName: ".
   */
  public String extra() {
    ASTNode$State state = state();
    if(extra_visited == state().boundariesCrossed)
      throw new RuntimeException("Circular definition of attr: extra in class: ast.AST.SynDecl");
    extra_visited = state().boundariesCrossed;
    try {
        return ", packageName: " + getpackageName();
    }
    finally {
      extra_visited = -1;
    }
  }
  protected int unknownType_visited = -1;
  protected boolean unknownType_computed = false;
  protected ClassDecl unknownType_value;

  /**
   * One cached value guarded by unknownType_computed rather than a map, since there is no
   * argument; the value comes from the parent with this node as caller and a null child.
   */
  public ClassDecl unknownType() {
    if(unknownType_computed) {
      return unknownType_value;
    }
    ASTNode$State state = state();
    if(unknownType_visited == state().boundariesCrossed)
      throw new RuntimeException("Circular definition of attr: unknownType in class: ast.AST.InhDecl");
    unknownType_visited = state().boundariesCrossed;
    int num = state.boundariesCrossed;
    boolean isFinal = this.is$Final();
    unknownType_value = getParent().Define_ClassDecl_unknownType(this, null);
// If the node was not final or boundariesCrossed moved, the value is still returned but computed
// stays false, so the next call asks the parent again.
if(isFinal && num == state().boundariesCrossed) unknownType_computed = true;
    unknownType_visited = -1;
    return unknownType_value;
  }
  protected java.util.Map lookupVariable_String_visited;
  protected java.util.Map lookupVariable_String_values;

  /**
   * Same per-argument cache protocol as topLevelType, but the value is supplied by the parent's
   * Define_Variable_lookupVariable rather than computed here.
   */
  public Variable lookupVariable(String name) {
    Object _parameters = name;
    if(lookupVariable_String_visited == null)
      lookupVariable_String_visited = new java.util.HashMap(4);
    if(lookupVariable_String_values == null)
      lookupVariable_String_values = new java.util.HashMap(4);
    if(lookupVariable_String_values.containsKey(_parameters))
      return (Variable) lookupVariable_String_values.get(_parameters);
    ASTNode$State state = state();
    if(lookupVariable_String_visited.containsKey(_parameters) && ((Integer)lookupVariable_String_visited.get(_parameters)).equals(Integer.valueOf(state().boundariesCrossed)))
      throw new RuntimeException("Circular definition of attr: lookupVariable in class: ast.AST.InhDecl");
      lookupVariable_String_visited.put(_parameters, Integer.valueOf(state().boundariesCrossed));
    int num = state.boundariesCrossed;
    boolean isFinal = this.is$Final();
    Variable lookupVariable_String_value = getParent().Define_Variable_lookupVariable(this, null, name);
    if(isFinal && num == state().boundariesCrossed) lookupVariable_String_values.put(_parameters, lookupVariable_String_value);
    lookupVariable_String_visited.remove(_parameters);
    return lookupVariable_String_value;
  }
  protected java.util.Map lookupType_String_visited;
  protected java.util.Map lookupType_String_values;

  /**
   * Asked by this node itself, so the request goes to the parent; Define_ClassDecl_lookupType
   * below handles requests from this unit's classes instead.
   */
  public ClassDecl lookupType(String name) {
    Object _parameters = name;
    if(lookupType_String_visited == null)
      lookupType_String_visited = new java.util.HashMap(4);
    if(lookupType_String_values == null)
      lookupType_String_values = new java.util.HashMap(4);
    if(lookupType_String_values.containsKey(_parameters))
      return (ClassDecl) lookupType_String_values.get(_parameters);
    ASTNode$State state = state();
    if(lookupType_String_visited.containsKey(_parameters) && ((Integer)lookupType_String_visited.get(_parameters)).equals(Integer.valueOf(state().boundariesCrossed)))
      throw new RuntimeException("Circular definition of attr: lookupType in class: ast.AST.InhDecl");
      lookupType_String_visited.put(_parameters, Integer.valueOf(state().boundariesCrossed));
    int num = state.boundariesCrossed;
    boolean isFinal = this.is$Final();
    ClassDecl lookupType_String_value = getParent().Define_ClassDecl_lookupType(this, null, name);
    if(isFinal && num == state().boundariesCrossed) lookupType_String_values.put(_parameters, lookupType_String_value);
    lookupType_String_visited.remove(_parameters);
    return lookupType_String_value;
  }
  protected java.util.Map lookupCanonical_String_String_visited;
  protected java.util.Map lookupCanonical_String_String_values;

  public ClassDecl lookupCanonical(String packageName, String name) {
    // The key is a two-element ArrayList; ArrayList equals and hashCode compare element by
    // element, so a later call with equal package and name strings hits the same entry, e.g. ("p",
    // "B").
    Object _parameters = new java.util.ArrayList(2);
    ((java.util.ArrayList)_parameters).add(packageName);
    ((java.util.ArrayList)_parameters).add(name);
    if(lookupCanonical_String_String_visited == null)
      lookupCanonical_String_String_visited = new java.util.HashMap(4);
    if(lookupCanonical_String_String_values == null)
      lookupCanonical_String_String_values = new java.util.HashMap(4);
    if(lookupCanonical_String_String_values.containsKey(_parameters))
      return (ClassDecl) lookupCanonical_String_String_values.get(_parameters);
    ASTNode$State state = state();
    if(lookupCanonical_String_String_visited.containsKey(_parameters) && ((Integer)lookupCanonical_String_String_visited.get(_parameters)).equals(Integer.valueOf(state().boundariesCrossed)))
      throw new RuntimeException("Circular definition of attr: lookupCanonical in class: ast.AST.InhDecl");
      lookupCanonical_String_String_visited.put(_parameters, Integer.valueOf(state().boundariesCrossed));
    int num = state.boundariesCrossed;
    boolean isFinal = this.is$Final();
    ClassDecl lookupCanonical_String_String_value = getParent().Define_ClassDecl_lookupCanonical(this, null, packageName, name);
    if(isFinal && num == state().boundariesCrossed) lookupCanonical_String_String_values.put(_parameters, lookupCanonical_String_String_value);
    lookupCanonical_String_String_visited.remove(_parameters);
    return lookupCanonical_String_String_value;
  }
  protected int kind_visited = -1;
  protected boolean kind_computed = false;
  protected Kind kind_value;

  /**
   * Single cached value like unknownType, obtained from the parent's Define_Kind_kind.
   */
  public Kind kind() {
    if(kind_computed) {
      return kind_value;
    }
    ASTNode$State state = state();
    if(kind_visited == state().boundariesCrossed)
      throw new RuntimeException("Circular definition of attr: kind in class: ast.AST.InhDecl");
    kind_visited = state().boundariesCrossed;
    int num = state.boundariesCrossed;
    boolean isFinal = this.is$Final();
    kind_value = getParent().Define_Kind_kind(this, null);
if(isFinal && num == state().boundariesCrossed) kind_computed = true;
    kind_visited = -1;
    return kind_value;
  }
  protected java.util.Map hasPackage_String_visited;
  protected java.util.Map hasPackage_String_values;

  /**
   * The result is boxed as Boolean for the map and unboxed on a cache hit; the lookup is delegated
   * to the parent for the given package name.
   */
  public boolean hasPackage(String packageName) {
    Object _parameters = packageName;
    if(hasPackage_String_visited == null)
      hasPackage_String_visited = new java.util.HashMap(4);
    if(hasPackage_String_values == null)
      hasPackage_String_values = new java.util.HashMap(4);
    if(hasPackage_String_values.containsKey(_parameters))
      return ((Boolean) hasPackage_String_values.get(_parameters)).booleanValue();
    ASTNode$State state = state();
    if(hasPackage_String_visited.containsKey(_parameters) && ((Integer)hasPackage_String_visited.get(_parameters)).equals(Integer.valueOf(state().boundariesCrossed)))
      throw new RuntimeException("Circular definition of attr: hasPackage in class: ast.AST.InhDecl");
      hasPackage_String_visited.put(_parameters, Integer.valueOf(state().boundariesCrossed));
    int num = state.boundariesCrossed;
    boolean isFinal = this.is$Final();
    boolean hasPackage_String_value = getParent().Define_boolean_hasPackage(this, null, packageName);
    if(isFinal && num == state().boundariesCrossed) hasPackage_String_values.put(_parameters, Boolean.valueOf(hasPackage_String_value));
    hasPackage_String_visited.remove(_parameters);
    return hasPackage_String_value;
  }
  @SuppressWarnings({"unchecked", "cast"})
  public ClassDecl Define_ClassDecl_lookupType(ASTNode caller, ASTNode child, String name) {
    if(caller == getClassDeclListNoTransform()){
      int childIndex = caller.getIndexOfChild(child);
{
		// The second topLevelType call returns the cached value when the first one could store it,
		// otherwise it rescans the list.
		if (topLevelType(name) != null)
			return topLevelType(name);
		// Reached only when no top-level class of this unit has the name, so local classes shadow
		// same-named classes found through the canonical lookup.
		return lookupCanonical(getpackageName(), name);
	}
    }
    else {      return getParent().Define_ClassDecl_lookupType(this, caller, name);    }
  }
  /**
   * Delegates to the superclass; mayHaveRewrite returns false for this node.
   */
  public ASTNode rewriteTo() {
    return super.rewriteTo();
  }
}
