/*
 * Compilation-unit node of a tree, holding a package-name token and one child slot that contains a
 * list of class declarations. Type and variable queries on this node are answered by the parent
 * through its Define_* methods, and when a node under the class list asks for a type, this node
 * first checks its own top-level classes and then asks the parent for the package-qualified class.
 * Each attribute is memoized in fields that flushCache and clone reset, and a visited marker set
 * to the state's boundariesCrossed counter turns re-entrant evaluation of the same attribute into
 * a RuntimeException. Results are stored only when the node was final when evaluation began and no
 * boundary was crossed during it.
 */
package AST;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A compilation unit: a package name and its class declarations.
 */
public class CompUnit extends ASTNode<ASTNode> implements Cloneable {
  /**
   * Returns every memoized attribute to its never-computed state so that later queries recompute
   * against the current tree; the maps are set to null and the getters re-create them on the next
   * call.
   */
  public void flushCache() {
    super.flushCache();
     if((Object)tokenString_packageName instanceof ASTNode)
        tokenString_packageName = null;
    topLevelType_String_visited = null;
    topLevelType_String_values = null;
    // A visited marker of -1 means the attribute is not being evaluated, so the next call is not
    // mistaken for a circular one.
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
  @SuppressWarnings({"unchecked", "cast"})
  public CompUnit clone() throws CloneNotSupportedException {
    // super.clone copies fields by reference, so without the resets below the clone and the
    // original would read and write the same cache maps and share computed values.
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

    // The clone starts out not final, so none of its attributes are stored in the caches until it
    // is marked final again.
    node.in$Circle(false);
    node.is$Final(false);

    return node;
  }
  @SuppressWarnings({"unchecked", "cast"})
  public CompUnit copy() {
      try {
          Tracer.traceCopy(this, nodeToString(this));
          CompUnit node = clone();
          // Detaching the copy keeps it from claiming a parent that does not list it as a child.
          node.parent = null;
          if(children != null)
            node.children = (ASTNode[])children.clone();
          return node;
      } catch (CloneNotSupportedException e) {		
      }
      // Reached only when clone throws CloneNotSupportedException, which the catch above swallows.
      throw new Error("Error: clone not supported for " + getClass().getName());
  }
  @SuppressWarnings({"unchecked", "cast"})
  public CompUnit fullCopy() {
    // Starts from the shallow copy, then replaces each non-null child with its own fullCopy, so
    // the whole subtree is duplicated recursively; null slots stay null.
    CompUnit res = (CompUnit)copy();
    if(children != null) {
      for(int i = 0; i < children.length; ++i) {
        ASTNode child = children[i];
        if(child != null) {
          child = child.fullCopy();
          res.setChild(child, i);
        }
      }
    }
    return res;
  }

  // returns the top level class with the given name, null if none such
  public ClassDecl topLevelType(String name) {
          Object _parameters = name;
    // Both maps are created lazily because flushCache and clone set them to null.
    if(topLevelType_String_visited == null) topLevelType_String_visited = new HashMap(4);
    if(topLevelType_String_values == null) topLevelType_String_values = new HashMap(4);
    // containsKey is checked rather than a null get, so a miss (no class of that name, result
    // null) is cached and returned too.
    if(topLevelType_String_values.containsKey(_parameters)) {
      return (ClassDecl)topLevelType_String_values.get(_parameters);
    }
    ASTNode$State state = state();
        // If this name is already being evaluated at the same boundariesCrossed value, the
        // attribute depends on itself and evaluation stops with a RuntimeException.
        if(topLevelType_String_visited.containsKey(_parameters) && 
        (Integer)topLevelType_String_visited.get(_parameters) == state().boundariesCrossed)
      throw new RuntimeException("Circular definition of attr: topLevelType in class: ast.AST.SynDecl");
    topLevelType_String_visited.put(_parameters, state().boundariesCrossed);
    // The counter and the final flag are read before computing, so a boundary crossed during the
    // computation prevents caching a value that may depend on unfinished state.
    int num = state.boundariesCrossed;
    boolean isFinal = is$Final();
    ClassDecl topLevelType_String_value = topLevelType_compute(name);
    if(isFinal && num == state().boundariesCrossed) {
        topLevelType_String_values.put(_parameters, topLevelType_String_value);
    }
    // Removing the marker lets a later call with the same name at the same counter value proceed
    // instead of being reported as circular.
    topLevelType_String_visited.remove(_parameters);
    return topLevelType_String_value;
  }
  private ClassDecl topLevelType_compute(String name) {
    // Linear scan in child order, so with duplicate names the first wins; for classes B, A and
    // name "A", index 0 fails and index 1 is returned.
    for(int i=0;i<getNumClassDecl();i++)
      if(getClassDecl(i).getname().equals(name))
        return getClassDecl(i);
    return null;
  }
  protected int extra_visited = -1;
  /**
   * Not memoized: every call rebuilds the string, guarded only by the circularity marker.
   */
  public String extra() {
    ASTNode$State state = state();
        if(extra_visited == state().boundariesCrossed)
      throw new RuntimeException("Circular definition of attr: extra in class: ast.AST.SynDecl");
    extra_visited = state().boundariesCrossed;
                try {

    // With no package set, getpackageName gives "", so the result is ", packageName: "; with
    // package "p" it is ", packageName: p".
    return ", packageName: " + getpackageName();
  }
  finally {
    // The finally block clears the marker even when building the string throws.
    extra_visited = -1;
  }}

  protected boolean unknownType_computed = false;
  protected ClassDecl unknownType_value;
  protected int unknownType_visited = -1;
  /**
   * Inherited value: the parent computes it for this node, and the single-valued cache is the
   * computed flag plus the value field.
   */
  public ClassDecl unknownType() {
    if (unknownType_computed) {
      return unknownType_value;
    }
    ASTNode$State state = state();
        if(unknownType_visited == state().boundariesCrossed)
      throw new RuntimeException("Circular definition of attr: unknownType in class: ast.AST.InhDecl");
    unknownType_visited = state().boundariesCrossed;
    int num = state.boundariesCrossed;
    boolean isFinal = is$Final();
                // Passes this node as caller and null as child when asking the parent.
                unknownType_value = getParent().Define_ClassDecl_unknownType(this, null);
    if(isFinal && num == state().boundariesCrossed) {
        unknownType_computed = true;
        // The trace records whether the value was stored or, if the final flag or the counter
        // check failed, recomputed on the next call.
        Tracer.traceCached(this, "CompUnit.unknownType", "", "" + unknownType_value);
    } else {
        Tracer.traceCacheAbort(this, "CompUnit.unknownType", "", "" + unknownType_value);
    }
    unknownType_visited = -1;
    return unknownType_value;
  }
  public CompUnit() {
    super();
  }
  public void init$Children() {
    // Creates the single child slot, holding an empty class list, so a default-constructed unit
    // has a list to read and add to.
    children = new ASTNode[1];
    setChild(new List(), 0);
  }
  public ASTNode rewriteTo() {
    return super.rewriteTo();
  }
  public boolean mayHaveRewrite() {
    return false;
  }
  /**
   * p0 may be null, which getpackageName reports as ""; p1 becomes child 0.
   */
  public CompUnit(String p0, List<ClassDecl> p1) {
    setpackageName(p0);
    setChild(p1, 0);
  }
  /**
   * Matches the one slot created in init$Children.
   */
  protected int numChildren() {
    return 1;
  }
  
/** Token field tracking the name of the package for this compilation unit. May be null. **/
  public void setpackageName(String value) {
    tokenString_packageName = value;
  }
  protected String tokenString_packageName;
  public String getpackageName() {
    // Maps a null token to "", so extra and the lookupCanonical call in
    // Define_ClassDecl_lookupType get "" for a unit without a package.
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
    // A node with no parent or no state is read through the NoTransform getter; an attached node
    // uses getClassDeclList.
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
  protected Map lookupVariable_String_visited;
  protected Map lookupVariable_String_values;

  /**
   * Per-name memoized inherited attribute resolved by the parent; a null result is cached as well,
   * because the hit test uses containsKey.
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
        (Integer)lookupVariable_String_visited.get(_parameters) == state().boundariesCrossed)
      throw new RuntimeException("Circular definition of attr: lookupVariable in class: ast.AST.InhDecl");
    lookupVariable_String_visited.put(_parameters, state().boundariesCrossed);
    int num = state.boundariesCrossed;
    boolean isFinal = is$Final();
    Variable lookupVariable_String_value = getParent().Define_Variable_lookupVariable(this, null, name);
    if(isFinal && num == state().boundariesCrossed) {
        lookupVariable_String_values.put(_parameters, lookupVariable_String_value);
        Tracer.traceCached(this, "CompUnit.lookupVariable", name, "" + lookupVariable_String_value);
    } else {
        Tracer.traceCacheAbort(this, "CompUnit.lookupVariable", name, "" + lookupVariable_String_value);
    }
    lookupVariable_String_visited.remove(_parameters);
    return lookupVariable_String_value;
  }
  protected Map lookupType_String_visited;
  protected Map lookupType_String_values;

  public ClassDecl lookupType(String name) {
    Object _parameters = name;
    if(lookupType_String_visited == null) lookupType_String_visited = new HashMap(4);
    if(lookupType_String_values == null) lookupType_String_values = new HashMap(4);
    if(lookupType_String_values.containsKey(_parameters)) {
      return (ClassDecl)lookupType_String_values.get(_parameters);
    }
    ASTNode$State state = state();
        if(lookupType_String_visited.containsKey(_parameters) && 
        (Integer)lookupType_String_visited.get(_parameters) == state().boundariesCrossed)
      throw new RuntimeException("Circular definition of attr: lookupType in class: ast.AST.InhDecl");
    lookupType_String_visited.put(_parameters, state().boundariesCrossed);
    int num = state.boundariesCrossed;
    boolean isFinal = is$Final();
    ClassDecl lookupType_String_value = getParent().Define_ClassDecl_lookupType(this, null, name);
    if(isFinal && num == state().boundariesCrossed) {
        lookupType_String_values.put(_parameters, lookupType_String_value);
        Tracer.traceCached(this, "CompUnit.lookupType", name, "" + lookupType_String_value);
    } else {
        Tracer.traceCacheAbort(this, "CompUnit.lookupType", name, "" + lookupType_String_value);
    }
    lookupType_String_visited.remove(_parameters);
    return lookupType_String_value;
  }
  protected Map lookupCanonical_String_String_visited;
  protected Map lookupCanonical_String_String_values;

  public ClassDecl lookupCanonical(String packageName, String name) {
    // The cache key is a two-element list; ArrayList equality is elementwise, so two calls with
    // ("p", "A") hit the same entry even though each builds a new list.
    java.util.List _parameters = new ArrayList(2);
    _parameters.add(packageName);
    _parameters.add(name);
    if(lookupCanonical_String_String_visited == null) lookupCanonical_String_String_visited = new HashMap(4);
    if(lookupCanonical_String_String_values == null) lookupCanonical_String_String_values = new HashMap(4);
    if(lookupCanonical_String_String_values.containsKey(_parameters)) {
      return (ClassDecl)lookupCanonical_String_String_values.get(_parameters);
    }
    ASTNode$State state = state();
        if(lookupCanonical_String_String_visited.containsKey(_parameters) && 
        (Integer)lookupCanonical_String_String_visited.get(_parameters) == state().boundariesCrossed)
      throw new RuntimeException("Circular definition of attr: lookupCanonical in class: ast.AST.InhDecl");
    lookupCanonical_String_String_visited.put(_parameters, state().boundariesCrossed);
    int num = state.boundariesCrossed;
    boolean isFinal = is$Final();
    ClassDecl lookupCanonical_String_String_value = getParent().Define_ClassDecl_lookupCanonical(this, null, packageName, name);
    if(isFinal && num == state().boundariesCrossed) {
        lookupCanonical_String_String_values.put(_parameters, lookupCanonical_String_String_value);
        // The list's toString gives the traced argument text, for example "[p, A]".
        Tracer.traceCached(this, "CompUnit.lookupCanonical", _parameters.toString(), "" + lookupCanonical_String_String_value);
    } else {
        Tracer.traceCacheAbort(this, "CompUnit.lookupCanonical", _parameters.toString(), "" + lookupCanonical_String_String_value);
    }
    lookupCanonical_String_String_visited.remove(_parameters);
    return lookupCanonical_String_String_value;
  }
  protected boolean kind_computed = false;
  protected Kind kind_value;
  protected int kind_visited = -1;
  /**
   * Same single-valued scheme as unknownType, answered by the parent's Define_Kind_kind.
   */
  public Kind kind() {
    if (kind_computed) {
      return kind_value;
    }
    ASTNode$State state = state();
        if(kind_visited == state().boundariesCrossed)
      throw new RuntimeException("Circular definition of attr: kind in class: ast.AST.InhDecl");
    kind_visited = state().boundariesCrossed;
    int num = state.boundariesCrossed;
    boolean isFinal = is$Final();
                kind_value = getParent().Define_Kind_kind(this, null);
    if(isFinal && num == state().boundariesCrossed) {
        kind_computed = true;
        Tracer.traceCached(this, "CompUnit.kind", "", "" + kind_value);
    } else {
        Tracer.traceCacheAbort(this, "CompUnit.kind", "", "" + kind_value);
    }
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
      // The map holds boxed Booleans; the value is unboxed on a hit and autoboxed when stored.
      return ((Boolean)hasPackage_String_values.get(_parameters)).booleanValue();
    }
    ASTNode$State state = state();
        if(hasPackage_String_visited.containsKey(_parameters) && 
        (Integer)hasPackage_String_visited.get(_parameters) == state().boundariesCrossed)
      throw new RuntimeException("Circular definition of attr: hasPackage in class: ast.AST.InhDecl");
    hasPackage_String_visited.put(_parameters, state().boundariesCrossed);
    int num = state.boundariesCrossed;
    boolean isFinal = is$Final();
    boolean hasPackage_String_value = getParent().Define_boolean_hasPackage(this, null, name);
    if(isFinal && num == state().boundariesCrossed) {
        hasPackage_String_values.put(_parameters, hasPackage_String_value);
        Tracer.traceCached(this, "hasPackage", name, "" + hasPackage_String_value);
    } else {
        Tracer.traceCacheAbort(this, "hasPackage", name, "" + hasPackage_String_value);
    }
    hasPackage_String_visited.remove(_parameters);
    return hasPackage_String_value;
  }

  /**
   * Answers lookupType for descendants: calls arriving through the class list are resolved here,
   * while any other caller is passed up to the parent.
   */
  public ClassDecl Define_ClassDecl_lookupType(ASTNode caller, ASTNode child, String name) {
    Tracer.traceInhAttrEval(this, "CompUnit.child.lookupType", name, nodeToString(caller));
        if(caller == getClassDeclListNoTransform()) {
      caller.getIndexOfChild(child);
      // a top level class of this unit wins over one found in the package
 {
    // For package "p" with class A, a lookup of "A" returns that class, while "B" falls through to
    // lookupCanonical("p", "B"), which this node in turn asks of its parent; if the first
    // topLevelType call stored its result, the second is a cache hit.
    if (topLevelType(name) != null)
      return topLevelType(name);
    return lookupCanonical(getpackageName(), name);
  }
    } else {
      // This node becomes the caller and the original caller becomes the child, so the parent sees
      // which of its children the query came through.
      return getParent().Define_ClassDecl_lookupType(this, caller, name);
    }
  }
}
