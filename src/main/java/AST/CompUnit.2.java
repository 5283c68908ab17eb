/*
 * Tree node for one compilation unit, holding a package name token and a single child slot that
 * holds a list of ClassDecl nodes. topLevelType answers by scanning that list, while unknownType,
 * lookupVariable, lookupType, lookupCanonical, kind and hasPackage are answered by the parent
 * through its Define_ methods, with this node passed as caller. Each query memoizes its results in
 * map or flag fields and marks itself visited with the shared state's CIRCLE_INDEX, so re-entering
 * the same query with the same argument throws a RuntimeException. clone and flushCache reset all
 * of these fields, and a class in the list that asks lookupType is answered here: its own classes
 * first, then lookupCanonical with this unit's package name.
 */
package AST;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CompUnit extends ASTNode<ASTNode> implements Cloneable {
  /**
   * Resets every memo and visited field on the clone, so it starts with empty caches instead of
   * reusing results that belong to the original's place in the tree.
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
    return node;
  }
  /**
   * Detaches the copy by clearing its parent and gives it its own children array; the array clone
   * is shallow, so the copy's children are the same node objects as the original's.
   */
  public CompUnit copy() {
      try {
          CompUnit node = (CompUnit) clone();
          node.parent = null;
          if(children != null)
            node.children = (ASTNode[]) children.clone();
          return node;
        } catch (CloneNotSupportedException e) {
        }
        // Reached only when clone throws, because the empty catch lets control fall through to
        // this line.
        throw new Error("Error: clone not supported for " + getClass().getName());
  }
  /**
   * Builds a deep copy by replacing each non-null child of the shallow copy with that child's own
   * fullCopy; null slots keep the null that copy already placed in the array.
   */
  public CompUnit fullCopy() {
    CompUnit tree = copy();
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
  public ASTNode rewriteTo() {
      return super.rewriteTo();
  }
  public CompUnit() {
  }
  /**
   * Allocates the single child slot and fills it with an empty List, so slot 0 holds a class list
   * before any class is added.
   */
  public void init$Children() {
    children = new ASTNode[1];
    setChild(new List(), 0);
  }
  public CompUnit(String p0, List<ClassDecl> p1) {
    setpackageName(p0);
    setChild(p1, 0);
  }
  /**
   * Must match the one slot used by init$Children and by getClassDeclList, which reads child 0.
   */
  protected int numChildren() {
    return 1;
  }
  public boolean mayHaveRewrite() {
    return false;
  }
  /**
   * Clears the same fields that clone resets; any new cached attribute has to be reset in both
   * places, or stale results survive a tree change.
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
  public void setpackageName(String value) {
    tokenString_packageName = value;
  }
  protected String tokenString_packageName;
  /**
   * A null token reads as the empty string, so extra and the lookupCanonical fallback receive ""
   * instead of null.
   */
  public String getpackageName() {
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
    return (ClassDecl)getClassDeclList().child(i);
  }
  public void addClassDecl(ClassDecl node) {
    // While the node has no parent or no state, the list is read without transform; once attached,
    // it is read through getClassDeclList.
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
    return (List<ClassDecl>)child(0);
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
    protected Map topLevelType_String_visited;
    protected Map topLevelType_String_values;
    /**
     * Results are stored by name, and null results are stored too because the check uses
     * containsKey, so topLevelType("X") with no class X keeps returning null without another scan.
     */
    public ClassDecl topLevelType(String name) {
        Object _parameters = name;
        if(topLevelType_String_visited == null) topLevelType_String_visited = new HashMap(4);
        if(topLevelType_String_values == null) topLevelType_String_values = new HashMap(4);
        if(topLevelType_String_values.containsKey(_parameters)) {
            return (ClassDecl)topLevelType_String_values.get(_parameters);
        } 
        ASTNode$State state = state();
        // Finding the current CIRCLE_INDEX already stored for this name means the computation has
        // re-entered itself for the same argument.
        if(Integer.valueOf(state.CIRCLE_INDEX).equals(topLevelType_String_visited.get(_parameters))) {
            throw new RuntimeException("Circular definition of attr: topLevelType in class: ast.AST.SynDecl");
        } 
        topLevelType_String_visited.put(_parameters, state.CIRCLE_INDEX);
        boolean old_cycle_end = state.CYCLE_END;
        ClassDecl new_topLevelType_String_value = topLevelType_compute(name);
        // only cache once the value can no longer change within a cycle
        if(!state.IN_CIRCLE || state.IN_CIRCLE && (!state.CYCLE_END || state.LAST_CYCLE)) {
            topLevelType_String_values.put(_parameters, new_topLevelType_String_value);
        } 
        // The flag is combined with OR, so a CYCLE_END raised by the nested computation is kept
        // and one set before the call is not cleared.
        state.CYCLE_END = old_cycle_end || state.CYCLE_END;
        // Removing the marker lets a later call with the same name compute again instead of being
        // reported as circular.
        topLevelType_String_visited.remove(_parameters);
        return new_topLevelType_String_value;
    }
    private ClassDecl topLevelType_compute(String name) {
      {
        // Scans the list in order and returns the first match, so with classes A, B, A a lookup of
        // "A" yields the one at index 0; null when none matches.
        for(int i = 0; i < getNumClassDecl(); i++) {
          if(getClassDecl(i).getname().equals(name))
            return getClassDecl(i);
        }
        return null;
      }
    }
    protected int extra_visited = -1;
    /**
     * Not cached; the visited marker only detects re-entry and is cleared in finally even if an
     * exception is thrown.
     */
    public String extra() {
        ASTNode$State state = state();
        if(extra_visited == state.CIRCLE_INDEX) {
            throw new RuntimeException("Circular definition of attr: extra in class: ast.AST.SynDecl");
        } 
        extra_visited = state.CIRCLE_INDEX;
        try {
                // With package "p" this gives ", packageName: p"; with no package it gives ",
                // packageName: ".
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
     * Single-value memo: the value is always stored, but the computed flag is set only under the
     * same cycle condition used by the map-based queries, so an unflagged value is fetched again
     * next time.
     */
    public ClassDecl unknownType() {
        if(unknownType_computed) {
            return unknownType_value;
        } 
        ASTNode$State state = state();
        if(unknownType_visited == state.CIRCLE_INDEX) {
            throw new RuntimeException("Circular definition of attr: unknownType in class: ast.AST.InhDecl");
        } 
        unknownType_visited = state.CIRCLE_INDEX;
        boolean old_cycle_end = state.CYCLE_END;
        // Asks the parent with this node as caller and null as child.
        unknownType_value = getParent().Define_ClassDecl_unknownType(this, null);
        if(!state.IN_CIRCLE || state.IN_CIRCLE && (!state.CYCLE_END || state.LAST_CYCLE)) {
            unknownType_computed = true;
        } 
        state.CYCLE_END = old_cycle_end || state.CYCLE_END;
        unknownType_visited = -1;
        return unknownType_value;
    }
    protected Map lookupVariable_String_visited;
    protected Map lookupVariable_String_values;
    /**
     * Memoized per name in the same way as topLevelType, but the value comes from the parent's
     * Define_Variable_lookupVariable rather than from this node.
     */
    public Variable lookupVariable(String name) {
        Object _parameters = name;
        if(lookupVariable_String_visited == null) lookupVariable_String_visited = new HashMap(4);
        if(lookupVariable_String_values == null) lookupVariable_String_values = new HashMap(4);
        if(lookupVariable_String_values.containsKey(_parameters)) {
            return (Variable)lookupVariable_String_values.get(_parameters);
        } 
        ASTNode$State state = state();
        if(Integer.valueOf(state.CIRCLE_INDEX).equals(lookupVariable_String_visited.get(_parameters))) {
            throw new RuntimeException("Circular definition of attr: lookupVariable in class: ast.AST.InhDecl");
        } 
        lookupVariable_String_visited.put(_parameters, state.CIRCLE_INDEX);
        boolean old_cycle_end = state.CYCLE_END;
        Variable new_lookupVariable_String_value = getParent().Define_Variable_lookupVariable(this, null, name);
        if(!state.IN_CIRCLE || state.IN_CIRCLE && (!state.CYCLE_END || state.LAST_CYCLE)) {
            lookupVariable_String_values.put(_parameters, new_lookupVariable_String_value);
        } 
        state.CYCLE_END = old_cycle_end || state.CYCLE_END;
        lookupVariable_String_visited.remove(_parameters);
        return new_lookupVariable_String_value;
    }
    protected Map lookupType_String_visited;
    protected Map lookupType_String_values;
    /**
     * Calls to this method go up to the parent, which passes this node as caller; the
     * Define_ClassDecl_lookupType below handles calls made from inside this node's class list.
     */
    public ClassDecl lookupType(String name) {
        Object _parameters = name;
        if(lookupType_String_visited == null) lookupType_String_visited = new HashMap(4);
        if(lookupType_String_values == null) lookupType_String_values = new HashMap(4);
        if(lookupType_String_values.containsKey(_parameters)) {
            return (ClassDecl)lookupType_String_values.get(_parameters);
        } 
        ASTNode$State state = state();
        if(Integer.valueOf(state.CIRCLE_INDEX).equals(lookupType_String_visited.get(_parameters))) {
            throw new RuntimeException("Circular definition of attr: lookupType in class: ast.AST.InhDecl");
        } 
        lookupType_String_visited.put(_parameters, state.CIRCLE_INDEX);
        boolean old_cycle_end = state.CYCLE_END;
        ClassDecl new_lookupType_String_value = getParent().Define_ClassDecl_lookupType(this, null, name);
        if(!state.IN_CIRCLE || state.IN_CIRCLE && (!state.CYCLE_END || state.LAST_CYCLE)) {
            lookupType_String_values.put(_parameters, new_lookupType_String_value);
        } 
        state.CYCLE_END = old_cycle_end || state.CYCLE_END;
        lookupType_String_visited.remove(_parameters);
        return new_lookupType_String_value;
    }
    protected Map lookupCanonical_String_String_visited;
    protected Map lookupCanonical_String_String_values;
    public ClassDecl lookupCanonical(String packageName, String name) {
        // The cache key is a two-element list; ArrayList equality and hashing go by element, so a
        // fresh list with equal strings hits the entry stored earlier.
        Object _parameters = new ArrayList(2);{
            ((ArrayList)_parameters).add(packageName);
            ((ArrayList)_parameters).add(name);}
        if(lookupCanonical_String_String_visited == null) lookupCanonical_String_String_visited = new HashMap(4);
        if(lookupCanonical_String_String_values == null) lookupCanonical_String_String_values = new HashMap(4);
        if(lookupCanonical_String_String_values.containsKey(_parameters)) {
            return (ClassDecl)lookupCanonical_String_String_values.get(_parameters);
        } 
        ASTNode$State state = state();
        if(Integer.valueOf(state.CIRCLE_INDEX).equals(lookupCanonical_String_String_visited.get(_parameters))) {
            throw new RuntimeException("Circular definition of attr: lookupCanonical in class: ast.AST.InhDecl");
        } 
        lookupCanonical_String_String_visited.put(_parameters, state.CIRCLE_INDEX);
        boolean old_cycle_end = state.CYCLE_END;
        ClassDecl new_lookupCanonical_String_String_value = getParent().Define_ClassDecl_lookupCanonical(this, null, packageName, name);
        if(!state.IN_CIRCLE || state.IN_CIRCLE && (!state.CYCLE_END || state.LAST_CYCLE)) {
            lookupCanonical_String_String_values.put(_parameters, new_lookupCanonical_String_String_value);
        } 
        state.CYCLE_END = old_cycle_end || state.CYCLE_END;
        lookupCanonical_String_String_visited.remove(_parameters);
        return new_lookupCanonical_String_String_value;
    }
    protected int kind_visited = -1;
    protected boolean kind_computed = false;
    protected Kind kind_value;
    /**
     * Same flag-based memo as unknownType, filled from the parent's Define_Kind_kind.
     */
    public Kind kind() {
        if(kind_computed) {
            return kind_value;
        } 
        ASTNode$State state = state();
        if(kind_visited == state.CIRCLE_INDEX) {
            throw new RuntimeException("Circular definition of attr: kind in class: ast.AST.InhDecl");
        } 
        kind_visited = state.CIRCLE_INDEX;
        boolean old_cycle_end = state.CYCLE_END;
        kind_value = getParent().Define_Kind_kind(this, null);
        if(!state.IN_CIRCLE || state.IN_CIRCLE && (!state.CYCLE_END || state.LAST_CYCLE)) {
            kind_computed = true;
        } 
        state.CYCLE_END = old_cycle_end || state.CYCLE_END;
        kind_visited = -1;
        return kind_value;
    }
    protected Map hasPackage_String_visited;
    protected Map hasPackage_String_values;
    public boolean hasPackage(String name) {
        Object _parameters = name;
        if(hasPackage_String_visited == null) hasPackage_String_visited = new HashMap(4);
        if(hasPackage_String_values == null) hasPackage_String_values = new HashMap(4);
        if(hasPackage_String_values.containsKey(_parameters)) {
            // The stored value is a boxed Boolean and is unboxed on return; false results are
            // cached as well.
            return (Boolean)hasPackage_String_values.get(_parameters);
        } 
        ASTNode$State state = state();
        if(Integer.valueOf(state.CIRCLE_INDEX).equals(hasPackage_String_visited.get(_parameters))) {
            throw new RuntimeException("Circular definition of attr: hasPackage in class: ast.AST.InhDecl");
        } 
        hasPackage_String_visited.put(_parameters, state.CIRCLE_INDEX);
        boolean old_cycle_end = state.CYCLE_END;
        boolean new_hasPackage_String_value = getParent().Define_boolean_hasPackage(this, null, name);
        if(!state.IN_CIRCLE || state.IN_CIRCLE && (!state.CYCLE_END || state.LAST_CYCLE)) {
            hasPackage_String_values.put(_parameters, new_hasPackage_String_value);
        } 
        state.CYCLE_END = old_cycle_end || state.CYCLE_END;
        hasPackage_String_visited.remove(_parameters);
        return new_hasPackage_String_value;
    }
  /**
   * Answers lookupType for nodes under the class list, or under the node held in
   * rewriteChild_int_list; any other caller is passed up to the parent with this node as caller.
   */
  public ClassDecl Define_ClassDecl_lookupType(ASTNode caller, ASTNode child, String name) {
    if(caller == getClassDeclListNoTransform() || caller == rewriteChild_int_list){
      caller.getIndexOfChild(child);
            // The second topLevelType call is answered from the values map filled by the first
            // one, unless the cycle condition prevented caching.
            if(topLevelType(name) != null) {
                return topLevelType(name);
            }
      // No local class matched, so the name is resolved within this unit's package; for package
      // "p" and name "A" this calls lookupCanonical("p", "A"), which the parent answers.
      return lookupCanonical(getpackageName(), name);
    }
    else {      return getParent().Define_ClassDecl_lookupType(this, caller, name);
    }
  }
}
