/*
 * CompUnit is a tree node that holds a package name token and one child, a list of ClassDecl
 * nodes, and answers name lookups for the classes in that list. Each attribute method memoizes its
 * result in a field or in a map keyed by its arguments. While a computation runs, it records
 * state().boundariesCrossed as a visited marker, so a re-entrant request for the same argument
 * throws instead of looping. A result is kept only when the node is final and boundariesCrossed
 * did not change during the computation. Most lookups are delegated upward to the parent's Define_
 * methods, and flushCache and clone clear every memo field declared here.
 */
package AST;

import java.util.Map;

public class CompUnit extends ASTNode<ASTNode> implements Cloneable {
	/**
	 * Clears every memo map, computed flag and visited marker declared in this class after the
	 * superclass's caches. Visited ints go back to -1, meaning not in progress. Call this after
	 * the tree changes so that lookups recompute instead of returning stale answers.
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
	@SuppressWarnings({"unchecked", "cast"})
	 public CompUnit clone() throws CloneNotSupportedException {
		// Resets the copy's memo fields so the clone starts with no cached answers and no
		// in-progress markers of its own.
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
		// The copy starts marked not final, and the attribute methods read is$Final() to decide
		// whether they may cache a result.
		node.in$Circle(false);
		node.is$Final(false);
		return node;
	}
	@SuppressWarnings({"unchecked", "cast"})
	public CompUnit copy() {
		try {
			Tracer.traceCopy(this, nodeToString(this));
			CompUnit node = clone();
			// The copy is detached from any parent. Its children array is a shallow array clone,
			// so replacing a slot in the copy leaves the original's array alone, but both arrays
			// still point at the same child nodes.
			node.parent = null;
			if(children != null)
				node.children = (ASTNode[])children.clone();
			return node;
		} catch (CloneNotSupportedException e) {
		}
		// Reached only when clone() throws CloneNotSupportedException, since the empty catch falls
		// through to here.
		throw new Error("Error: clone not supported for " +
			getClass().getName());
	}
	/**
	 * Builds a deep copy by calling fullCopy on each non-null child and storing the result at the
	 * same index in the copy's own array. Null slots stay null.
	 */
	public CompUnit fullCopy() {
		CompUnit res = (CompUnit)copy();
		if(children != null) {
			for(int i = 0; i < children.length; ++i) {
				ASTNode node = children[i];
				if(node != null) {
					node = node.fullCopy();
					res.setChild(node, i);
				}
			}
		}
		return res;
	}
  public CompUnit() {
        super();

    }
	/**
	 * There is a single slot, and it starts with an empty List, so the class list accessors find a
	 * list in child 0.
	 */
	public void init$Children() {
		children = new ASTNode[1];
		setChild(new List(), 0);
	}
    public CompUnit(String packageName, List<ClassDecl> classDeclList) {
        setpackageName(packageName);
        setChild(classDeclList, 0);
    }
    protected int numChildren() {
        return 1;
    }
	/**
	 * Declares that this node type is never replaced by a rewrite.
	 */
	public boolean mayHaveRewrite() { return false; }
    public void setpackageName(String value) {
        tokenString_packageName = value;
    }
    protected String tokenString_packageName;
    public String getpackageName() {
    	// A null token reads as the empty string, so extra() and the lookupCanonical call in
    	// Define_ClassDecl_lookupType never receive null for this unit's package.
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
        // When the node has no parent or no state yet, it takes the list through the NoTransform
        // accessor rather than getClassDeclList.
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
 * The visited map goes from a name to the boundariesCrossed value at which that name's evaluation
 * started. The values map holds cached results per name.
 */
protected Map topLevelType_String_visited;
    protected Map topLevelType_String_values;
    public ClassDecl topLevelType(String name) {
        Object _parameters = name;
        // Both maps are created lazily with a small capacity, which is why flushCache and clone
        // can simply set them to null.
        if(topLevelType_String_visited == null) topLevelType_String_visited = new java.util.HashMap(4);
        if(topLevelType_String_values == null) topLevelType_String_values = new java.util.HashMap(4);
        // The check uses containsKey rather than a null test, so a cached null (no class with that
        // name) still counts as a hit.
        if(topLevelType_String_values.containsKey(_parameters)) {
            return (ClassDecl)topLevelType_String_values.get(_parameters);
        }
        ASTNode$State state = state();
        // If the same name is already being evaluated at the same boundariesCrossed value, the
        // request depends on itself and is reported as circular.
        if(topLevelType_String_visited.containsKey(_parameters) && ((Integer)topLevelType_String_visited.get(_parameters)).intValue() == state().boundariesCrossed) 
            throw new RuntimeException("Circular definition of attr: topLevelType in class: ast.AST.SynDecl");
        topLevelType_String_visited.put(_parameters, state().boundariesCrossed);
        int num = state.boundariesCrossed;
        boolean isFinal = this.is$Final();
        ClassDecl topLevelType_String_value = topLevelType_compute(name);
        // The result is stored only if the node was final and no boundary was crossed while
        // computing. Otherwise the next call computes it again.
        if(isFinal && num == state().boundariesCrossed) topLevelType_String_values.put(_parameters, topLevelType_String_value);
        topLevelType_String_visited.remove(_parameters);
        return topLevelType_String_value;
    }
    private ClassDecl topLevelType_compute(String name) {  
        // A linear scan of the class list that returns the first ClassDecl whose name matches. For
        // example, with classes A, B, A, asking for "A" returns the one at index 0. When nothing
        // matches, the result is null.
        for(int i = 0; i < getNumClassDecl(); i++) {
          if(getClassDecl(i).getname().equals(name)) {
            return getClassDecl(i);
          }
        }
        return null;
  }
protected int extra_visited = -1;
    /**
     * This method has no cache, only a re-entry guard. For package "p" it returns ", packageName:
     * p", and for an unset package it returns ", packageName: ".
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
            // The finally block resets the marker even if building the string throws, so a later
            // call is not mistaken for a cycle.
            extra_visited = -1;
        }
    }
    /**
     * A single-valued memo uses a separate computed flag because the cached ClassDecl may itself
     * be null.
     */
    public ClassDecl unknownType() {
        if(unknownType_computed) return unknownType_value;
        ASTNode$State state = state();
        if(unknownType_visited == state().boundariesCrossed) 
            throw new RuntimeException("Circular definition of attr: unknownType in class: ast.AST.InhDecl");
        unknownType_visited = state().boundariesCrossed;
        int num = state.boundariesCrossed;
        boolean isFinal = this.is$Final();
        // The value comes from the parent, with this node as the caller and null as the child.
        unknownType_value = getParent().Define_ClassDecl_unknownType(this, null);
        // Each outcome is reported to Tracer, either as a cached value or as an aborted cache.
        if(isFinal && num == state().boundariesCrossed) { unknownType_computed = true; Tracer.traceCached(this, "CompUnit.unknownType", "", "" + unknownType_value); } else { Tracer.traceCacheAbort(this, "CompUnit.unknownType", "", "" + unknownType_value); }
        unknownType_visited = -1;
        return unknownType_value;
    }
protected boolean unknownType_computed = false;
    protected ClassDecl unknownType_value;
    protected int unknownType_visited = -1;
protected Map lookupVariable_String_visited;
    protected Map lookupVariable_String_values;
    /**
     * Follows the same memo and cycle-guard pattern as topLevelType, but the parent's
     * Define_Variable_lookupVariable supplies the value.
     */
    public Variable lookupVariable(String name) {
        Object _parameters = name;
        if(lookupVariable_String_visited == null) lookupVariable_String_visited = new java.util.HashMap(4);
        if(lookupVariable_String_values == null) lookupVariable_String_values = new java.util.HashMap(4);
        if(lookupVariable_String_values.containsKey(_parameters)) {
            return (Variable)lookupVariable_String_values.get(_parameters);
        }
        ASTNode$State state = state();
        if(lookupVariable_String_visited.containsKey(_parameters) && ((Integer)lookupVariable_String_visited.get(_parameters)).intValue() == state().boundariesCrossed) 
            throw new RuntimeException("Circular definition of attr: lookupVariable in class: ast.AST.InhDecl");
        lookupVariable_String_visited.put(_parameters, state().boundariesCrossed);
        int num = state.boundariesCrossed;
        boolean isFinal = this.is$Final();
        Variable lookupVariable_String_value = getParent().Define_Variable_lookupVariable(this, null, name);
        if(isFinal && num == state().boundariesCrossed) lookupVariable_String_values.put(_parameters, lookupVariable_String_value);
        if(isFinal && num == state().boundariesCrossed) { Tracer.traceCached(this, "CompUnit.lookupVariable", name, "" + lookupVariable_String_value); } else { Tracer.traceCacheAbort(this, "CompUnit.lookupVariable", name, "" + lookupVariable_String_value); }
        lookupVariable_String_visited.remove(_parameters);
        return lookupVariable_String_value;
    }
protected Map lookupType_String_visited;
    protected Map lookupType_String_values;
    /**
     * The answer is memoized per name and is supplied by the parent's Define_ClassDecl_lookupType,
     * not by this node's own override below.
     */
    public ClassDecl lookupType(String name) {
        Object _parameters = name;
        if(lookupType_String_visited == null) lookupType_String_visited = new java.util.HashMap(4);
        if(lookupType_String_values == null) lookupType_String_values = new java.util.HashMap(4);
        if(lookupType_String_values.containsKey(_parameters)) {
            return (ClassDecl)lookupType_String_values.get(_parameters);
        }
        ASTNode$State state = state();
        if(lookupType_String_visited.containsKey(_parameters) && ((Integer)lookupType_String_visited.get(_parameters)).intValue() == state().boundariesCrossed) 
            throw new RuntimeException("Circular definition of attr: lookupType in class: ast.AST.InhDecl");
        lookupType_String_visited.put(_parameters, state().boundariesCrossed);
        int num = state.boundariesCrossed;
        boolean isFinal = this.is$Final();
        ClassDecl lookupType_String_value = getParent().Define_ClassDecl_lookupType(this, null, name);
        if(isFinal && num == state().boundariesCrossed) lookupType_String_values.put(_parameters, lookupType_String_value);
        if(isFinal && num == state().boundariesCrossed) { Tracer.traceCached(this, "CompUnit.lookupType", name, "" + lookupType_String_value); } else { Tracer.traceCacheAbort(this, "CompUnit.lookupType", name, "" + lookupType_String_value); }
        lookupType_String_visited.remove(_parameters);
        return lookupType_String_value;
    }
protected Map lookupCanonical_String_String_visited;
    protected Map lookupCanonical_String_String_values;
    public ClassDecl lookupCanonical(String packageName,String typeName) {
        // The key is a two-element list. Java lists compare by their elements, so a fresh list
        // built from ("p", "A") finds an entry stored under an earlier ("p", "A").
        java.util.List _parameters = new java.util.ArrayList(2);
        _parameters.add(packageName);
        _parameters.add(typeName);
        if(lookupCanonical_String_String_visited == null) lookupCanonical_String_String_visited = new java.util.HashMap(4);
        if(lookupCanonical_String_String_values == null) lookupCanonical_String_String_values = new java.util.HashMap(4);
        if(lookupCanonical_String_String_values.containsKey(_parameters)) {
            return (ClassDecl)lookupCanonical_String_String_values.get(_parameters);
        }
        ASTNode$State state = state();
        if(lookupCanonical_String_String_visited.containsKey(_parameters) && ((Integer)lookupCanonical_String_String_visited.get(_parameters)).intValue() == state().boundariesCrossed) 
            throw new RuntimeException("Circular definition of attr: lookupCanonical in class: ast.AST.InhDecl");
        lookupCanonical_String_String_visited.put(_parameters, state().boundariesCrossed);
        int num = state.boundariesCrossed;
        boolean isFinal = this.is$Final();
        ClassDecl lookupCanonical_String_String_value = getParent().Define_ClassDecl_lookupCanonical(this, null, packageName, typeName);
        if(isFinal && num == state().boundariesCrossed) lookupCanonical_String_String_values.put(_parameters, lookupCanonical_String_String_value);
        if(isFinal && num == state().boundariesCrossed) { Tracer.traceCached(this, "CompUnit.lookupCanonical", "" + _parameters, "" + lookupCanonical_String_String_value); } else { Tracer.traceCacheAbort(this, "CompUnit.lookupCanonical", "" + _parameters, "" + lookupCanonical_String_String_value); }
        lookupCanonical_String_String_visited.remove(_parameters);
        return lookupCanonical_String_String_value;
    }
protected boolean kind_computed = false;
    protected Kind kind_value;
    protected int kind_visited = -1;
    /**
     * Uses the same flag-based single-value memo as unknownType, with the value supplied by the
     * parent's Define_Kind_kind.
     */
    public Kind kind() {
        if(kind_computed) return kind_value;
        ASTNode$State state = state();
        if(kind_visited == state().boundariesCrossed) 
            throw new RuntimeException("Circular definition of attr: kind in class: ast.AST.InhDecl");
        kind_visited = state().boundariesCrossed;
        int num = state.boundariesCrossed;
        boolean isFinal = this.is$Final();
        kind_value = getParent().Define_Kind_kind(this, null);
        if(isFinal && num == state().boundariesCrossed) { kind_computed = true; Tracer.traceCached(this, "CompUnit.kind", "", "" + kind_value); } else { Tracer.traceCacheAbort(this, "CompUnit.kind", "", "" + kind_value); }
        kind_visited = -1;
        return kind_value;
    }
protected Map hasPackage_String_visited;
    protected Map hasPackage_String_values;
    public boolean hasPackage(String packageName) {
        Object _parameters = packageName;
        if(hasPackage_String_visited == null) hasPackage_String_visited = new java.util.HashMap(4);
        if(hasPackage_String_values == null) hasPackage_String_values = new java.util.HashMap(4);
        if(hasPackage_String_values.containsKey(_parameters)) {
            // The cached Boolean is unboxed on return. It was stored autoboxed below.
            return (Boolean)hasPackage_String_values.get(_parameters);
        }
        ASTNode$State state = state();
        if(hasPackage_String_visited.containsKey(_parameters) && ((Integer)hasPackage_String_visited.get(_parameters)).intValue() == state().boundariesCrossed) 
            throw new RuntimeException("Circular definition of attr: hasPackage in class: ast.AST.InhDecl");
        hasPackage_String_visited.put(_parameters, state().boundariesCrossed);
        int num = state.boundariesCrossed;
        boolean isFinal = this.is$Final();
        boolean hasPackage_String_value = getParent().Define_boolean_hasPackage(this, null, packageName);
        if(isFinal && num == state().boundariesCrossed) hasPackage_String_values.put(_parameters, hasPackage_String_value);
        if(isFinal && num == state().boundariesCrossed) { Tracer.traceCached(this, "hasPackage", packageName, "" + hasPackage_String_value); } else { Tracer.traceCacheAbort(this, "hasPackage", packageName, "" + hasPackage_String_value); }
        hasPackage_String_visited.remove(_parameters);
        return hasPackage_String_value;
    }
/**
 * Answers lookupType for nodes inside this unit's class list. Requests that arrive through any
 * other caller are forwarded to the parent, with this node as the new caller.
 */
public ClassDecl Define_ClassDecl_lookupType(ASTNode _callerNode, ASTNode _childNode, String name) {
    Tracer.traceInhAttrEval(this, "CompUnit.child.lookupType", name, nodeToString(_callerNode));
    if(_callerNode == getClassDeclListNoTransform()) {
      _callerNode.getIndexOfChild(_childNode);
      // Types declared in this unit take precedence over the package lookup
      if(topLevelType(name)!=null) {
        // The second call is answered from topLevelType's memo when the first result was cached.
        // For example, in package "p" declaring A, a lookup of "A" returns the local A, while a
        // lookup of "B" falls through to lookupCanonical("p", "B").
        return topLevelType(name);
      } else {
        { return lookupCanonical(getpackageName(), name); }
      }
    } else {      return getParent().Define_ClassDecl_lookupType(this, _callerNode, name);
    }
}
    /**
     * This node adds no rewrite of its own and just returns the superclass's result.
     */
    public ASTNode rewriteTo() {
    return super.rewriteTo();
}
}
