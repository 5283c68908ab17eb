/*
 * Represents a compilation unit: a package-name token plus one child slot holding a List of
 * ClassDecl nodes. Attribute methods cache results in per-node fields, keyed by argument in maps
 * where there are parameters. A visited marker, stamped with state().boundariesCrossed, makes a
 * re-entrant call for the same argument throw a circularity RuntimeException. Inherited attributes
 * go up to the parent through its Define_* methods. Define_ClassDecl_lookupType answers type
 * lookups coming from the class list, first by scanning this unit's classes and then by asking
 * lookupCanonical with this unit's package name.
 */
package AST;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CompUnit extends ASTNode<ASTNode> implements Cloneable {

  /**
   * Clears every cache and visited marker on the clone so that the copy recomputes its attributes
   * instead of reusing this node's results. The base-class flags are reset through
   * in$Circle(false) and is$Final(false).
   */
  public CompUnit clone() throws CloneNotSupportedException  {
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
  /**
   * Detaches the copy from any parent and gives it its own children array, so setChild on the copy
   * leaves this node's array alone; the child nodes themselves are still the same objects.
   */
  public CompUnit copy() {
    try {
      CompUnit node = clone();
      node.parent = null;
      if(this.children != null) node.children = (ASTNode[])this.children.clone();
      return node;
    } catch (CloneNotSupportedException e) {
      throw new Error("Error: clone not supported for " +
        getClass().getName());
    }
  }
  /**
   * Builds a deep copy by replacing each non-null slot of the copied children array with that
   * child's own fullCopy; null slots stay null.
   */
  public CompUnit fullCopy() {
    CompUnit res = (CompUnit)copy();
    if(children != null) {
      for(int i = 0; i < children.length; ++i) {
        if(children[i] != null) {
          res.setChild(children[i].fullCopy(), i);
        }
      }
    }
    return res;
  }

  public CompUnit() {
    super();
  }

  /**
   * Creates the single slot counted by numChildren(), filled with an empty class list.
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

  /**
   * Because no rewrite applies, rewriteTo below only defers to the base class.
   */
  public boolean mayHaveRewrite() {
    return false;
  }

  /**
   * Resets the same fields that clone() resets, so the next call to any attribute computes it
   * again.
   */
  public void flushCache() {
    super.flushCache();
    topLevelType_String_visited = null;
    topLevelType_String_values = null;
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

  protected String tokenString_packageName;

  public void setpackageName(String value) {
    tokenString_packageName = value;
  }

  public String getpackageName() {
    // An unset package name reads as the empty string, so extra() and Define_ClassDecl_lookupType
    // never pass on null from here.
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
    // When the node has no parent or no state yet, as while a tree is being built, the
    // untransformed list is used rather than going through getChild.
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

  /**
   * The visited map records, per name, the boundariesCrossed value at entry. The values map holds
   * finished results, including null ones.
   */
  protected Map topLevelType_String_visited;
  protected Map topLevelType_String_values;

  /**
   * Example: the first call with "A" finds no cached value, marks "A" as visited, computes, and
   * removes the mark. A nested call with "A" at the same boundariesCrossed would throw instead of
   * looping.
   */
  public ClassDecl topLevelType(String name) {
    Object _parameters = name;
    if(topLevelType_String_visited == null) topLevelType_String_visited = new HashMap(4);
    if(topLevelType_String_values == null) topLevelType_String_values = new HashMap(4);
    // containsKey rather than a null check, so a cached null result ("no such class") is still a
    // cache hit.
    if(topLevelType_String_values.containsKey(_parameters)) {
      return (ClassDecl)topLevelType_String_values.get(_parameters);
    }
    ASTNode$State state = state();
    if(topLevelType_String_visited.containsKey(_parameters) && 
          (Integer)topLevelType_String_visited.get(_parameters) == state().boundariesCrossed) {
      throw new RuntimeException("Circular definition of attr: topLevelType in class: ast.AST.SynDecl");
    }
    topLevelType_String_visited.put(_parameters, state().boundariesCrossed);
    int currentCycle = state.boundariesCrossed;
    boolean original$true = is$Final();
    ClassDecl _value = topLevelType_compute(name);
    // The result is stored only if the node was final at entry and no boundary was crossed during
    // computation; otherwise it may be incomplete and is recomputed next time.
    if(original$true && currentCycle == state().boundariesCrossed) {
      topLevelType_String_values.put(_parameters, _value);
    }
    topLevelType_String_visited.remove(_parameters);
    return _value;
  }

  /**
   * Linear scan in list order, so with classes [A, B, A] a lookup of "A" returns the one at index
   * 0. It returns null when nothing matches.
   */
  private ClassDecl topLevelType_compute(String name) {
    for(int i=0; i<getNumClassDecl(); i++) {
      if(getClassDecl(i).getname().equals(name)) return getClassDecl(i);
    }
    return null;
  }

  protected int extra_visited = -1;

  /**
   * Not memoized: it is rebuilt on every call, and the finally block clears the single visited
   * marker even if building the string throws. With package "p" the result is ", packageName: p".
   */
  public String extra() {
    state();
    if(extra_visited == state().boundariesCrossed) {
      throw new RuntimeException("Circular definition of attr: extra in class: ast.AST.SynDecl");
    }
    extra_visited = state().boundariesCrossed;
    try {
        return ", packageName: " + getpackageName();
    }
    finally {
      extra_visited = -1;
    }
  }

  /**
   * A parameterless inherited attribute, so a computed flag and one value field replace the maps.
   * The parent is asked with a null child argument.
   */
  public ClassDecl unknownType() {
    if(unknownType_computed) {
      return unknownType_value;
    }
    ASTNode$State state = state();
    if(unknownType_visited == state().boundariesCrossed) {
      throw new RuntimeException("Circular definition of attr: unknownType in class: ast.AST.InhDecl");
    }
    unknownType_visited = state().boundariesCrossed;
      int currentCycle = state.boundariesCrossed;
      boolean original$true = is$Final();
      unknownType_value = getParent().Define_ClassDecl_unknownType(this, null);
      if(original$true && currentCycle == state().boundariesCrossed) {
        unknownType_computed = true;
      }
      unknownType_visited = -1;
    return unknownType_value;
  }
  protected int unknownType_visited = -1;
  protected boolean unknownType_computed = false;

  protected ClassDecl unknownType_value;

  protected Map lookupVariable_String_visited;
  protected Map lookupVariable_String_values;

  /**
   * Inherited: the parent's Define_Variable_lookupVariable decides the answer. The result is
   * cached per name under the same finality and boundary rules as topLevelType.
   */
  public Variable lookupVariable(String name) {
    Object _parameters = name;
    if(lookupVariable_String_visited == null) lookupVariable_String_visited = new HashMap(4);
    if(lookupVariable_String_values == null) lookupVariable_String_values = new HashMap(4);
    if(lookupVariable_String_values.containsKey(_parameters)) {
      return (Variable)lookupVariable_String_values.get(_parameters);
    }
    ASTNode$State state = state();
    if(lookupVariable_String_visited.containsKey(_parameters) && 
          (Integer)lookupVariable_String_visited.get(_parameters) == state().boundariesCrossed) {
      throw new RuntimeException("Circular definition of attr: lookupVariable in class: ast.AST.InhDecl");
    }
    lookupVariable_String_visited.put(_parameters, state().boundariesCrossed);
    int currentCycle = state.boundariesCrossed;
    boolean original$true = is$Final();
    Variable _value = getParent().Define_Variable_lookupVariable(this, null, name);
    if(original$true && currentCycle == state().boundariesCrossed) {
      lookupVariable_String_values.put(_parameters, _value);
    }
    lookupVariable_String_visited.remove(_parameters);
    return _value;
  }

  protected Map lookupType_String_visited;
  protected Map lookupType_String_values;

  /**
   * Asks the parent about this unit itself. Lookups made by classes inside this unit are answered
   * by Define_ClassDecl_lookupType below instead.
   */
  public ClassDecl lookupType(String name) {
    Object _parameters = name;
    if(lookupType_String_visited == null) lookupType_String_visited = new HashMap(4);
    if(lookupType_String_values == null) lookupType_String_values = new HashMap(4);
    if(lookupType_String_values.containsKey(_parameters)) {
      return (ClassDecl)lookupType_String_values.get(_parameters);
    }
    ASTNode$State state = state();
    if(lookupType_String_visited.containsKey(_parameters) && 
          (Integer)lookupType_String_visited.get(_parameters) == state().boundariesCrossed) {
      throw new RuntimeException("Circular definition of attr: lookupType in class: ast.AST.InhDecl");
    }
    lookupType_String_visited.put(_parameters, state().boundariesCrossed);
    int currentCycle = state.boundariesCrossed;
    boolean original$true = is$Final();
    ClassDecl _value = getParent().Define_ClassDecl_lookupType(this, null, name);
    if(original$true && currentCycle == state().boundariesCrossed) {
      lookupType_String_values.put(_parameters, _value);
    }
    lookupType_String_visited.remove(_parameters);
    return _value;
  }

  protected Map lookupCanonical_String_String_visited;
  protected Map lookupCanonical_String_String_values;

  public ClassDecl lookupCanonical(String packageName, String className) {
    // The cache key is a two-element ArrayList. ArrayList equality and hashing go element by
    // element, so a fresh list ("p", "A") finds the entry stored by an earlier call with the same
    // pair.
    Object _parameters = new java.util.ArrayList(2);
    ((java.util.ArrayList)_parameters).add(packageName);
    ((java.util.ArrayList)_parameters).add(className);
    if(lookupCanonical_String_String_visited == null) lookupCanonical_String_String_visited = new HashMap(4);
    if(lookupCanonical_String_String_values == null) lookupCanonical_String_String_values = new HashMap(4);
    if(lookupCanonical_String_String_values.containsKey(_parameters)) {
      return (ClassDecl)lookupCanonical_String_String_values.get(_parameters);
    }
    ASTNode$State state = state();
    if(lookupCanonical_String_String_visited.containsKey(_parameters) && 
          (Integer)lookupCanonical_String_String_visited.get(_parameters) == state().boundariesCrossed) {
      throw new RuntimeException("Circular definition of attr: lookupCanonical in class: ast.AST.InhDecl");
    }
    lookupCanonical_String_String_visited.put(_parameters, state().boundariesCrossed);
    int currentCycle = state.boundariesCrossed;
    boolean original$true = is$Final();
    // Both names are forwarded unchanged; this unit only caches the parent's answer.
    ClassDecl _value = getParent().Define_ClassDecl_lookupCanonical(this, null, packageName, className);
    if(original$true && currentCycle == state().boundariesCrossed) {
      lookupCanonical_String_String_values.put(_parameters, _value);
    }
    lookupCanonical_String_String_visited.remove(_parameters);
    return _value;
  }

  protected int kind_visited = -1;

  /**
   * Same single-value caching scheme as unknownType.
   */
  public Kind kind() {
    if(kind_computed) {
      return kind_value;
    }
    ASTNode$State state = state();
    if(kind_visited == state().boundariesCrossed) {
      throw new RuntimeException("Circular definition of attr: kind in class: ast.AST.InhDecl");
    }
    kind_visited = state().boundariesCrossed;
      int currentCycle = state.boundariesCrossed;
      boolean original$true = is$Final();
      kind_value = getParent().Define_Kind_kind(this, null);
      if(original$true && currentCycle == state().boundariesCrossed) {
        kind_computed = true;
      }
      kind_visited = -1;
    return kind_value;
  }
  protected boolean kind_computed = false;

  protected Kind kind_value;

  protected Map hasPackage_String_visited;
  protected Map hasPackage_String_values;

  /**
   * The boolean is boxed into the values map and unboxed by the cast on a cache hit.
   */
  public boolean hasPackage(String name) {
    Object _parameters = name;
    if(hasPackage_String_visited == null) hasPackage_String_visited = new HashMap(4);
    if(hasPackage_String_values == null) hasPackage_String_values = new HashMap(4);
    if(hasPackage_String_values.containsKey(_parameters)) {
      return (Boolean)hasPackage_String_values.get(_parameters);
    }
    ASTNode$State state = state();
    if(hasPackage_String_visited.containsKey(_parameters) && 
          (Integer)hasPackage_String_visited.get(_parameters) == state().boundariesCrossed) {
      throw new RuntimeException("Circular definition of attr: hasPackage in class: ast.AST.InhDecl");
    }
    hasPackage_String_visited.put(_parameters, state().boundariesCrossed);
    int currentCycle = state.boundariesCrossed;
    boolean original$true = is$Final();
    boolean _value = getParent().Define_boolean_hasPackage(this, null, name);
    if(original$true && currentCycle == state().boundariesCrossed) {
      // Whether the result is true or false, it is stored, so later calls with the same name skip
      // the parent.
      hasPackage_String_values.put(_parameters, _value);
    }
    hasPackage_String_visited.remove(_parameters);
    return _value;
  }

  /**
   * Only requests whose caller is this unit's class list are answered here. Example: a class asks
   * for "B". If topLevelType("B") finds a class in this unit, that class is returned; otherwise
   * lookupCanonical(packageName, "B") is asked, with the unit's package name or "" when unset. The
   * second topLevelType call is served from its cache when the first result was stored.
   */
  public ClassDecl Define_ClassDecl_lookupType(ASTNode caller, ASTNode child, String name) {
    if(caller == getClassDeclListNoTransform()) {
      int index = caller.getIndexOfChild(child);
      {
          // First, consider top level classes
          if (topLevelType(name) != null)
            return topLevelType(name);
          // Then, check the canonical imports
          return lookupCanonical(getpackageName(), name);
      }
    }
    else {      
      // Requests from any other child are passed up, with this unit as the new caller and the
      // original caller as the child.
      return getParent().Define_ClassDecl_lookupType(this, caller, name);    }
  }
  /**
   * There is no rewrite of its own (mayHaveRewrite is false), so rewriting is left to the base
   * class.
   */
  public ASTNode rewriteTo() {
    return super.rewriteTo();
  }
}
