/*
 * Represents one compilation unit in the tree: a package name token plus a single child list of
 * class declarations. It answers name-resolution questions through memoized attributes.
 * topLevelType scans the unit's own class declarations, while lookupType, lookupCanonical,
 * lookupVariable, hasPackage, kind and unknownType ask the parent through its Define_ methods.
 * Define_ClassDecl_lookupType is the hook the class declaration list calls into: it resolves a
 * name among the unit's own types first and otherwise by canonical lookup in the unit's package.
 * Each cached attribute keeps a visited marker and a value store that flushCache and clone reset
 * together, and evaluation reads and restores the cycle flags held by state().
 */
package AST;

import java.util.ArrayList;
import java.util.Map;

public class CompUnit extends ASTNode<ASTNode> implements Cloneable {
	/**
	 * Drops every memoized attribute result so later calls recompute from the current tree.
	 * Setting a visited field back to -1 or null restores the "not being evaluated" state that the
	 * attribute methods test for.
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
	/**
	 * Clones through the superclass, then clears all attribute caches and the in-circle and final
	 * flags. The new node therefore recomputes its attributes instead of reusing answers computed
	 * for the original's place in the tree.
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
	/**
	 * Shallow copy: the result is detached from any parent and gets its own children array, but
	 * the array slots still point at the original child nodes. fullCopy builds on this.
	 */
	public CompUnit copy() {
		try {
			Tracer.traceCopy(this, nodeToString(this));
			CompUnit node = clone();
			node.parent = null;
			if(children != null)
				node.children = children.clone();
			return node;
		} catch (CloneNotSupportedException e) {
		}
		// Reached only when clone throws, since the try block otherwise returns; the
		// CloneNotSupportedException becomes an Error naming the runtime class.
		throw new Error("Error: clone not supported for "
				+ getClass().getName());
	}
	/**
	 * Deep copy: starts from copy, then replaces each non-null child slot with that child's own
	 * fullCopy, so the new tree shares no child nodes with this one; null slots stay null.
	 */
	public CompUnit fullCopy() {
		CompUnit tree = copy();
		if (children != null) {
			for (int i = 0; i < children.length; ++i) {
				ASTNode child = children[i];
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
	 * Sets up the single child slot with an empty class declaration list, so getClassDeclList has
	 * a list to return before any class is added.
	 */
	public void init$Children() {
		children = new ASTNode[1];
		setChild(new List(), 0);

	}
	/**
	 * Builds a unit from a package name and an existing class declaration list, which is placed at
	 * child index 0.
	 */
	public CompUnit(String p0, List<ClassDecl> p1) {
		setpackageName(p0);
		setChild(p1, 0);
	}
	protected int numChildren() {
		return 1;
	}
	/**
	 * mayHaveRewrite returns false and rewriteTo only defers to the superclass, so this node type
	 * defines no rewrite of its own.
	 */
	public boolean mayHaveRewrite() {
		return false;
	}
	public void setpackageName(String value) {
		tokenString_packageName = value;
	}
	protected String tokenString_packageName;
	public String getpackageName() {
		// A missing package name reads as the empty string, so a unit built with the no-argument
		// constructor still gives extra and Define_ClassDecl_lookupType a non-null name.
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
		return getClassDeclList().child(i);
	}
	public void addClassDecl(ClassDecl node) {
		// Before the node has a parent or evaluation state, the list is fetched through the
		// NoTransform accessor. Once both exist, the ordinary child accessor is used.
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
	/**
	 * Every class-declaration accessor above goes through this cast of child 0; the NoTransform
	 * variant below reads the same slot through getChildNoTransform instead.
	 */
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
/**
 * Per-name memo tables for topLevelType. visited maps a name to the CIRCLE_INDEX at which its
 * evaluation began, and values maps a name to its result, including null for a name not declared
 * here.
 */
protected Map topLevelType_String_visited;
    protected Map topLevelType_String_values;
    public ClassDecl topLevelType(String name) {
        Object _parameters = name;
        // Tables are created lazily, so flushCache and clone can reset them just by nulling the
        // references.
        if(topLevelType_String_visited == null) topLevelType_String_visited = new java.util.HashMap(4);
        if(topLevelType_String_values == null) topLevelType_String_values = new java.util.HashMap(4);
        // Uses containsKey rather than a null check on get, so a cached null result is still a hit
        // and is not recomputed.
        if(topLevelType_String_values.containsKey(_parameters)) {
            return (ClassDecl)topLevelType_String_values.get(_parameters);
        }
        ASTNode$State state = state();
        // A name already marked with the current CIRCLE_INDEX means this evaluation has re-entered
        // itself for the same name. That is reported as a circular definition instead of recursing
        // without end.
        if(java.lang.Integer.valueOf(state.CIRCLE_INDEX).equals(topLevelType_String_visited.get(_parameters)))
            throw new RuntimeException("Circular definition of attr: topLevelType in class: ast.AST.SynDecl");
        topLevelType_String_visited.put(_parameters, state.CIRCLE_INDEX);
        boolean _prevCycle = state.CYCLE_END;
        ClassDecl new_CompUnit_topLevelType_String_value;
        new_CompUnit_topLevelType_String_value = topLevelType_compute(name);
        // Reduces to IN_CIRCLE && CYCLE_END && !LAST_CYCLE. While a circular evaluation is still
        // iterating and has reached a cycle end that is not the last one, the result may not be
        // final, so it is returned but not cached.
        if(state.IN_CIRCLE && (!state.IN_CIRCLE || state.CYCLE_END && !state.LAST_CYCLE))
        {
            Tracer.traceCacheAbort(this, "ClassDecl.topLevelType", name, "" + new_CompUnit_topLevelType_String_value);
        }
        else
        {
            topLevelType_String_values.put(_parameters, new_CompUnit_topLevelType_String_value);
            Tracer.traceCached(this, "ClassDecl.topLevelType", name, "" + new_CompUnit_topLevelType_String_value);
        }
        // Ors the saved flag back in, so a cycle end recorded before this call is not lost if
        // nested evaluation cleared it, while one raised inside still propagates.
        state.CYCLE_END = _prevCycle || state.CYCLE_END;
        // Clears the in-progress marker so a later call for the same name is not mistaken for a
        // cycle.
        topLevelType_String_visited.remove(_parameters);
        return new_CompUnit_topLevelType_String_value;
    }
    /**
     * Scans the list in order and returns the first class whose name equals the argument. For
     * classes A and B, topLevelType("B") yields the second and topLevelType("C") yields null.
     */
    private ClassDecl topLevelType_compute(String name) {
for (int i = 0; i < getNumClassDecl(); i++) {
                        if (getClassDecl(i).getname().equals(name))
                            return getClassDecl(i);
                    }
                    return null;
    }
    protected int extra_visited = -1;
    /**
     * Not memoized: only the circularity guard is kept, and the string is rebuilt on every call,
     * e.g. ", packageName: p" for package p or ", packageName: " when no name is set.
     */
    public String extra() {
        ASTNode$State state = state();
        if(extra_visited == state.CIRCLE_INDEX)
            throw new RuntimeException("Circular definition of attr: extra in class: ast.AST.SynDecl");
        extra_visited = state.CIRCLE_INDEX;
        String extra_value = ", packageName: " + getpackageName();
        extra_visited = -1;
        return extra_value;
    }
    /**
     * Unparameterized inherited attribute whose answer comes from the parent's
     * Define_ClassDecl_unknownType. A single visited int and a computed flag replace the
     * per-argument maps.
     */
    public ClassDecl unknownType() {
        if(unknownType_computed) return unknownType_value;
        ASTNode$State state = state();
        if(unknownType_visited == state.CIRCLE_INDEX)
            throw new RuntimeException("Circular definition of attr: unknownType in class: ast.AST.InhDecl");
        unknownType_visited = state.CIRCLE_INDEX;
        boolean _prevCycle = state.CYCLE_END;
        ClassDecl new_CompUnit_unknownType_value;
        new_CompUnit_unknownType_value = getParent().Define_ClassDecl_unknownType(this, null);
        // The value field is written before the cache decision, but unknownType_computed is set
        // only when caching is allowed. An aborted result is returned now and recomputed on the
        // next call.
        unknownType_value = new_CompUnit_unknownType_value;
        if(state.IN_CIRCLE && (!state.IN_CIRCLE || state.CYCLE_END && !state.LAST_CYCLE))
        {
            Tracer.traceCacheAbort(this, "CompUnit.unknownType", "", "" + new_CompUnit_unknownType_value);
        }
        else
        {
            unknownType_computed = true;
            Tracer.traceCached(this, "CompUnit.unknownType", "", "" + new_CompUnit_unknownType_value);
        }
        state.CYCLE_END = _prevCycle || state.CYCLE_END;
        unknownType_visited = -1;
        return unknownType_value;
    }
    protected int unknownType_visited = -1;
    protected boolean unknownType_computed = false;
    protected ClassDecl unknownType_value;
    /**
     * lookupVariable follows the same memo-and-cycle pattern as topLevelType, but its value comes
     * from the parent rather than from this node's children.
     */
    protected Map lookupVariable_String_visited;
    protected Map lookupVariable_String_values;
    public Variable lookupVariable(String name) {
        Object _parameters = name;
        if(lookupVariable_String_visited == null) lookupVariable_String_visited = new java.util.HashMap(4);
        if(lookupVariable_String_values == null) lookupVariable_String_values = new java.util.HashMap(4);
        if(lookupVariable_String_values.containsKey(_parameters)) {
            return (Variable)lookupVariable_String_values.get(_parameters);
        }
        ASTNode$State state = state();
        if(java.lang.Integer.valueOf(state.CIRCLE_INDEX).equals(lookupVariable_String_visited.get(_parameters)))
            throw new RuntimeException("Circular definition of attr: lookupVariable in class: ast.AST.InhDecl");
        lookupVariable_String_visited.put(_parameters, state.CIRCLE_INDEX);
        boolean _prevCycle = state.CYCLE_END;
        Variable new_CompUnit_lookupVariable_String_value;
        // This node passes itself as caller and null as child, so the parent's Define method sees
        // the request as coming from this unit.
        new_CompUnit_lookupVariable_String_value = getParent().Define_Variable_lookupVariable(this, null, name);
        if(state.IN_CIRCLE && (!state.IN_CIRCLE || state.CYCLE_END && !state.LAST_CYCLE))
        {
            Tracer.traceCacheAbort(this, "CompUnit.lookupVariable", name, "" + new_CompUnit_lookupVariable_String_value);
        }
        else
        {
            lookupVariable_String_values.put(_parameters, new_CompUnit_lookupVariable_String_value);
            Tracer.traceCached(this, "CompUnit.lookupVariable", name, "" + new_CompUnit_lookupVariable_String_value);
        }
        state.CYCLE_END = _prevCycle || state.CYCLE_END;
        lookupVariable_String_visited.remove(_parameters);
        return new_CompUnit_lookupVariable_String_value;
    }
    protected Map lookupType_String_visited;
    protected Map lookupType_String_values;
    /**
     * The unit's own lookupType asks the parent. It differs from Define_ClassDecl_lookupType
     * below, which answers the same question for the unit's class declarations.
     */
    public ClassDecl lookupType(String name) {
        Object _parameters = name;
        if(lookupType_String_visited == null) lookupType_String_visited = new java.util.HashMap(4);
        if(lookupType_String_values == null) lookupType_String_values = new java.util.HashMap(4);
        if(lookupType_String_values.containsKey(_parameters)) {
            return (ClassDecl)lookupType_String_values.get(_parameters);
        }
        ASTNode$State state = state();
        if(java.lang.Integer.valueOf(state.CIRCLE_INDEX).equals(lookupType_String_visited.get(_parameters)))
            throw new RuntimeException("Circular definition of attr: lookupType in class: ast.AST.InhDecl");
        lookupType_String_visited.put(_parameters, state.CIRCLE_INDEX);
        boolean _prevCycle = state.CYCLE_END;
        ClassDecl new_CompUnit_lookupType_String_value;
        new_CompUnit_lookupType_String_value = getParent().Define_ClassDecl_lookupType(this, null, name);
        if(state.IN_CIRCLE && (!state.IN_CIRCLE || state.CYCLE_END && !state.LAST_CYCLE))
        {
            Tracer.traceCacheAbort(this, "CompUnit.lookupType", name, "" + new_CompUnit_lookupType_String_value);
        }
        else
        {
            lookupType_String_values.put(_parameters, new_CompUnit_lookupType_String_value);
            Tracer.traceCached(this, "CompUnit.lookupType", name, "" + new_CompUnit_lookupType_String_value);
        }
        state.CYCLE_END = _prevCycle || state.CYCLE_END;
        lookupType_String_visited.remove(_parameters);
        return new_CompUnit_lookupType_String_value;
    }
    protected Map lookupCanonical_String_String_visited;
    protected Map lookupCanonical_String_String_values;
    public ClassDecl lookupCanonical(String packageName, String name) {
        // The two arguments form the key as a two-element list. List equality compares elements in
        // order, so ("p","A") and ("A","p") are separate entries, while repeated calls with
        // ("p","A") hit the same one.
        java.util.List _parameters = new ArrayList(2);
        _parameters.add(packageName);
        _parameters.add(name);
        if(lookupCanonical_String_String_visited == null) lookupCanonical_String_String_visited = new java.util.HashMap(4);
        if(lookupCanonical_String_String_values == null) lookupCanonical_String_String_values = new java.util.HashMap(4);
        if(lookupCanonical_String_String_values.containsKey(_parameters)) {
            return (ClassDecl)lookupCanonical_String_String_values.get(_parameters);
        }
        ASTNode$State state = state();
        if(java.lang.Integer.valueOf(state.CIRCLE_INDEX).equals(lookupCanonical_String_String_visited.get(_parameters)))
            throw new RuntimeException("Circular definition of attr: lookupCanonical in class: ast.AST.InhDecl");
        lookupCanonical_String_String_visited.put(_parameters, state.CIRCLE_INDEX);
        boolean _prevCycle = state.CYCLE_END;
        ClassDecl new_CompUnit_lookupCanonical_String_String_value;
        new_CompUnit_lookupCanonical_String_String_value = getParent().Define_ClassDecl_lookupCanonical(this, null, packageName, name);
        if(state.IN_CIRCLE && (!state.IN_CIRCLE || state.CYCLE_END && !state.LAST_CYCLE))
        {
            Tracer.traceCacheAbort(this, "CompUnit.lookupCanonical", "" + _parameters, "" + new_CompUnit_lookupCanonical_String_String_value);
        }
        else
        {
            lookupCanonical_String_String_values.put(_parameters, new_CompUnit_lookupCanonical_String_String_value);
            Tracer.traceCached(this, "CompUnit.lookupCanonical", "" + _parameters, "" + new_CompUnit_lookupCanonical_String_String_value);
        }
        state.CYCLE_END = _prevCycle || state.CYCLE_END;
        lookupCanonical_String_String_visited.remove(_parameters);
        return new_CompUnit_lookupCanonical_String_String_value;
    }
    /**
     * kind uses the same single-slot caching as unknownType, with the value supplied by the
     * parent's Define_Kind_kind.
     */
    public Kind kind() {
        if(kind_computed) return kind_value;
        ASTNode$State state = state();
        if(kind_visited == state.CIRCLE_INDEX)
            throw new RuntimeException("Circular definition of attr: kind in class: ast.AST.InhDecl");
        kind_visited = state.CIRCLE_INDEX;
        boolean _prevCycle = state.CYCLE_END;
        Kind new_CompUnit_kind_value;
        new_CompUnit_kind_value = getParent().Define_Kind_kind(this, null);
        kind_value = new_CompUnit_kind_value;
        if(state.IN_CIRCLE && (!state.IN_CIRCLE || state.CYCLE_END && !state.LAST_CYCLE))
        {
            Tracer.traceCacheAbort(this, "CompUnit.kind", "", "" + new_CompUnit_kind_value);
        }
        else
        {
            kind_computed = true;
            Tracer.traceCached(this, "CompUnit.kind", "", "" + new_CompUnit_kind_value);
        }
        state.CYCLE_END = _prevCycle || state.CYCLE_END;
        kind_visited = -1;
        return kind_value;
    }
    protected int kind_visited = -1;
    protected boolean kind_computed = false;
    protected Kind kind_value;
    protected Map hasPackage_String_visited;
    protected Map hasPackage_String_values;
    public boolean hasPackage(String name) {
        Object _parameters = name;
        if(hasPackage_String_visited == null) hasPackage_String_visited = new java.util.HashMap(4);
        if(hasPackage_String_values == null) hasPackage_String_values = new java.util.HashMap(4);
        if(hasPackage_String_values.containsKey(_parameters)) {
            // Results are stored boxed as Boolean and unboxed on a hit. A false result is cached
            // like a true one because hits are detected with containsKey.
            return ((Boolean)hasPackage_String_values.get(_parameters)).booleanValue();
        }
        ASTNode$State state = state();
        if(java.lang.Integer.valueOf(state.CIRCLE_INDEX).equals(hasPackage_String_visited.get(_parameters)))
            throw new RuntimeException("Circular definition of attr: hasPackage in class: ast.AST.InhDecl");
        hasPackage_String_visited.put(_parameters, state.CIRCLE_INDEX);
        boolean _prevCycle = state.CYCLE_END;
        boolean new_CompUnit_hasPackage_String_value;
        new_CompUnit_hasPackage_String_value = getParent().Define_boolean_hasPackage(this, null, name);
        if(state.IN_CIRCLE && (!state.IN_CIRCLE || state.CYCLE_END && !state.LAST_CYCLE))
        {
            Tracer.traceCacheAbort(this, "hasPackage", name, "" + new_CompUnit_hasPackage_String_value);
        }
        else
        {
            hasPackage_String_values.put(_parameters, new_CompUnit_hasPackage_String_value);
            Tracer.traceCached(this, "hasPackage", name, "" + new_CompUnit_hasPackage_String_value);
        }
        state.CYCLE_END = _prevCycle || state.CYCLE_END;
        hasPackage_String_visited.remove(_parameters);
        return new_CompUnit_hasPackage_String_value;
    }
    /**
     * Answers lookupType for descendants of this unit; caller is the direct child through which
     * the request arrived.
     */
    public ClassDecl Define_ClassDecl_lookupType(ASTNode caller,
            ASTNode child,
            String name) {
        Tracer.traceInhAttrEval(this, "CompUnit.child.lookupType",
                                name, nodeToString(caller));
        // Only requests arriving through the class declaration list are resolved here. They are
        // matched against the list in child slot 0, fetched without transformation.
        if (caller == getClassDeclListNoTransform()) {
            // Local types win over the package: a name declared in this unit comes from
            // topLevelType, otherwise lookupCanonical asks the parent for that name in this unit's
            // package. With package p and classes A and B, lookupType("A") gives local A, while
            // lookupType("C") becomes lookupCanonical("p","C"). The second topLevelType call is
            // normally a cache hit.
            return topLevelType(name) != null ?
                    topLevelType(name) : lookupCanonical(getpackageName(),
                            name);

        } else {
            // Requests from any other child are passed up unchanged, with this node as the new
            // caller.
            return getParent().Define_ClassDecl_lookupType(this, caller, name);
        }
    }
    public ASTNode rewriteTo() {
        return super.rewriteTo();
    }
}
