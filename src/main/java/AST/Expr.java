/*
 * Base class for expression nodes in the syntax tree, providing attributes that are computed on
 * demand and cached per node. Each attribute method first checks its cache, then guards against
 * self-dependency by recording the current state().boundariesCrossed count as a visited marker. It
 * then computes the value and stores it only if the node is final and that count did not change,
 * and finally clears the marker. Synthesized attributes such as type() and qualifiedLookupType()
 * compute locally, while inherited ones such as unknownType(), lookupVariable(), lookupType(),
 * lookupCanonical() and hasPackage() ask the parent through its Define_ methods. clone() and
 * flushCache() reset the same cache fields so values are recomputed on next use.
 */
package AST;

import java.util.Map;

public abstract class Expr extends ASTNode<ASTNode> implements Cloneable {
  /**
   * Produces a shallow copy whose cached attribute values are all discarded, since the copy may
   * sit at a different place in a tree and inherited values from the old parent would be wrong
   * there. The copy is also marked not final, so under the isFinal check in each attribute method
   * it stores no results until it is made final again.
   */
  public Expr clone() throws CloneNotSupportedException {
    Expr node = (Expr)super.clone();
    // -1 is the idle marker that each attribute method writes back after finishing, so the copy
    // starts with no evaluation in progress.
    node.type_visited = -1;
    node.type_computed = false;
    node.type_value = null;
    node.qualifiedLookupType_String_visited = null;
    node.qualifiedLookupType_String_values = null;
    node.qualifiedHasPackage_String_visited = null;
    node.qualifiedHasPackage_String_values = null;
    node.unknownType_visited = -1;
    node.unknownType_computed = false;
    node.unknownType_value = null;
    node.lookupVariable_String_visited = null;
    node.lookupVariable_String_values = null;
    node.lookupType_String_visited = null;
    node.lookupType_String_values = null;
    node.lookupCanonical_String_String_visited = null;
    node.lookupCanonical_String_String_values = null;
    node.hasPackage_String_visited = null;
    node.hasPackage_String_values = null;
    node.in$Circle(false);
    node.is$Final(false);
    return node;
  }
  public void init$Children() {
  }
  /**
   * Returns 0 because this class declares no children of its own.
   */
  protected int numChildren() {
    return 0;
  }
  /**
   * No rewrite applies at this level, matching rewriteTo() below, which only delegates to the
   * superclass.
   */
  public boolean mayHaveRewrite() {
    return false;
  }
  /**
   * Clears the same cache fields as clone(), but leaves the circle and final flags untouched, so a
   * final node starts caching again on its next evaluation.
   */
  public void flushCache() {
    super.flushCache();
    type_visited = -1;
    type_computed = false;
    type_value = null;
    qualifiedLookupType_String_visited = null;
    qualifiedLookupType_String_values = null;
    qualifiedHasPackage_String_visited = null;
    qualifiedHasPackage_String_values = null;
    unknownType_visited = -1;
    unknownType_computed = false;
    unknownType_value = null;
    lookupVariable_String_visited = null;
    lookupVariable_String_values = null;
    lookupType_String_visited = null;
    lookupType_String_values = null;
    lookupCanonical_String_String_visited = null;
    lookupCanonical_String_String_values = null;
    hasPackage_String_visited = null;
    hasPackage_String_values = null;
  }
  /**
   * Expr adds no collection attributes, so only the superclass caches are cleared.
   */
  public void flushCollectionCache() {
    super.flushCollectionCache();
  }
	/**
	 * The type of this expression.
	 *
	 * This is used by the qualified lookup of class names.
	 *
	 * @attribute syn
	 */
    @SuppressWarnings({"unchecked", "cast"})
    public ClassDecl type() {
        // Cached path: once type_computed is set, later calls return the stored value without
        // recomputing it.
        if(type_computed) return type_value;
        ASTNode$State state = state();
        // If the marker equals the current count, this attribute is being evaluated again within
        // its own evaluation, with no boundary crossed since, so it depends on itself and fails
        // fast instead of recursing forever.
        if(type_visited == state().boundariesCrossed) {
            throw new RuntimeException("Circular definition of attr: type in class: ast.AST.SynDecl");
        }
        type_visited = state().boundariesCrossed;
        // The count is snapshotted before computing so the caching test below can tell whether
        // evaluation crossed a boundary. For example, if num is 3 and the count is still 3
        // afterwards on a final node, the value is cached. If the count rose to 4, the value is
        // returned but recomputed next time.
        int num = state.boundariesCrossed;
        boolean isFinal = this.is$Final();
        type_value = type_compute();
        if(isFinal && num == state().boundariesCrossed) type_computed = true;
        // Resetting the marker lets later calls start a fresh evaluation instead of being reported
        // as circular.
        type_visited = -1;
        return type_value;
    }
    @SuppressWarnings({"unchecked", "cast"})
    protected ClassDecl type_compute() {return unknownType();}
    protected int type_visited = -1;
    protected boolean type_computed = false;
    protected ClassDecl type_value;
	/**
	 * Qualified type lookup from this expression.
	 *
	 * @attribute syn
	 */
    @SuppressWarnings({"unchecked", "cast"})
    public ClassDecl qualifiedLookupType(String name) {
        // The name alone is the cache key; a null name is still usable because HashMap accepts a
        // null key.
        Object _parameters = name;
        // Both maps are created lazily on first use, and flushCache() sets them back to null.
        if(qualifiedLookupType_String_visited == null) qualifiedLookupType_String_visited = new java.util.HashMap(4); 
        if(qualifiedLookupType_String_values == null) qualifiedLookupType_String_values = new java.util.HashMap(4); 
        // containsKey is used rather than a null test on get, so a null result that was cached is
        // still served from the cache.
        if(qualifiedLookupType_String_values.containsKey(_parameters))
            return (ClassDecl)qualifiedLookupType_String_values.get(_parameters);
        ASTNode$State state = state();
        // The stored marker is an Integer, so the current count is boxed and compared with equals.
        // A name never visited yields null and so never matches.
        if(Integer.valueOf(state().boundariesCrossed).equals(qualifiedLookupType_String_visited.get(_parameters))) {
            throw new RuntimeException("Circular definition of attr: qualifiedLookupType in class: ast.AST.SynDecl");
        }
        qualifiedLookupType_String_visited.put(_parameters, state().boundariesCrossed);
        int num = state.boundariesCrossed;
        boolean isFinal = this.is$Final();
        ClassDecl qualifiedLookupType_String_value = qualifiedLookupType_compute(name);
        if(isFinal && num == state().boundariesCrossed) qualifiedLookupType_String_values.put(_parameters, qualifiedLookupType_String_value);
        // Only this name's marker is removed, so evaluations of other names that are still in
        // progress keep their markers.
        qualifiedLookupType_String_visited.remove(_parameters);
        return qualifiedLookupType_String_value;
    }
    @SuppressWarnings({"unchecked", "cast"})
    private ClassDecl qualifiedLookupType_compute(String name) {return type().memberClass(name);}
    protected Map qualifiedLookupType_String_visited;
    protected Map qualifiedLookupType_String_values;
	/**
	 * Qualified package lookup from this expression.
	 *
	 * @attribute syn
	 */
    @SuppressWarnings({"unchecked", "cast"})
    public boolean qualifiedHasPackage(String name) {
        Object _parameters = name;
        if(qualifiedHasPackage_String_visited == null) qualifiedHasPackage_String_visited = new java.util.HashMap(4); 
        if(qualifiedHasPackage_String_values == null) qualifiedHasPackage_String_values = new java.util.HashMap(4); 
        // Values are stored boxed, and the cast unboxes them; only the booleans put below are
        // stored, so none is null.
        if(qualifiedHasPackage_String_values.containsKey(_parameters))
            return (Boolean)qualifiedHasPackage_String_values.get(_parameters);
        ASTNode$State state = state();
        if(Integer.valueOf(state().boundariesCrossed).equals(qualifiedHasPackage_String_visited.get(_parameters))) {
            throw new RuntimeException("Circular definition of attr: qualifiedHasPackage in class: ast.AST.SynDecl");
        }
        qualifiedHasPackage_String_visited.put(_parameters, state().boundariesCrossed);
        int num = state.boundariesCrossed;
        boolean isFinal = this.is$Final();
        boolean qualifiedHasPackage_String_value = qualifiedHasPackage_compute(name);
        if(isFinal && num == state().boundariesCrossed) qualifiedHasPackage_String_values.put(_parameters, qualifiedHasPackage_String_value);
        qualifiedHasPackage_String_visited.remove(_parameters);
        return qualifiedHasPackage_String_value;
    }
    @SuppressWarnings({"unchecked", "cast"})
    private boolean qualifiedHasPackage_compute(String name) {return false;}
    protected Map qualifiedHasPackage_String_visited;
    protected Map qualifiedHasPackage_String_values;
	/**
	 * The type used when no other type can be given.
	 *
	 * @attribute inh
	 */
    @SuppressWarnings({"unchecked", "cast"})
    public ClassDecl unknownType() {
        if(unknownType_computed) return unknownType_value;
        ASTNode$State state = state();
        if(unknownType_visited == state().boundariesCrossed) {
            throw new RuntimeException("Circular definition of attr: unknownType in class: ast.AST.InhDecl");
        }
        unknownType_visited = state().boundariesCrossed;
        int num = state.boundariesCrossed;
        boolean isFinal = this.is$Final();
        // Inherited attribute: the parent receives this node as the asking child and decides the
        // value, so the result depends on where the node sits in the tree.
        unknownType_value = getParent().Define_ClassDecl_unknownType(this, null);
        if(isFinal && num == state().boundariesCrossed) unknownType_computed = true;
        unknownType_visited = -1;
        return unknownType_value;
    }
    protected int unknownType_visited = -1;
    protected boolean unknownType_computed = false;
    protected ClassDecl unknownType_value;
	/**
	 * Used for unqualified reference to variables.
	 *
	 * @attribute inh
	 */
    @SuppressWarnings({"unchecked", "cast"})
    public Variable lookupVariable(String name) {
        Object _parameters = name;
        if(lookupVariable_String_visited == null) lookupVariable_String_visited = new java.util.HashMap(4); 
        if(lookupVariable_String_values == null) lookupVariable_String_values = new java.util.HashMap(4); 
        if(lookupVariable_String_values.containsKey(_parameters))
            return (Variable)lookupVariable_String_values.get(_parameters);
        ASTNode$State state = state();
        if(Integer.valueOf(state().boundariesCrossed).equals(lookupVariable_String_visited.get(_parameters))) {
            throw new RuntimeException("Circular definition of attr: lookupVariable in class: ast.AST.InhDecl");
        }
        lookupVariable_String_visited.put(_parameters, state().boundariesCrossed);
        int num = state.boundariesCrossed;
        boolean isFinal = this.is$Final();
        // The parent is given this node and the name, so each enclosing scope can answer or pass
        // the request further up.
        Variable lookupVariable_String_value = getParent().Define_Variable_lookupVariable(this, null, name);
        if(isFinal && num == state().boundariesCrossed) lookupVariable_String_values.put(_parameters, lookupVariable_String_value);
        lookupVariable_String_visited.remove(_parameters);
        return lookupVariable_String_value;
    }
    protected Map lookupVariable_String_visited;
    protected Map lookupVariable_String_values;
	/**
	 * For unqualified name resolution.
	 *
	 * @attribute inh
	 */
    @SuppressWarnings({"unchecked", "cast"})
    public ClassDecl lookupType(String name) {
        Object _parameters = name;
        if(lookupType_String_visited == null) lookupType_String_visited = new java.util.HashMap(4); 
        if(lookupType_String_values == null) lookupType_String_values = new java.util.HashMap(4); 
        if(lookupType_String_values.containsKey(_parameters))
            return (ClassDecl)lookupType_String_values.get(_parameters);
        ASTNode$State state = state();
        if(Integer.valueOf(state().boundariesCrossed).equals(lookupType_String_visited.get(_parameters))) {
            throw new RuntimeException("Circular definition of attr: lookupType in class: ast.AST.InhDecl");
        }
        lookupType_String_visited.put(_parameters, state().boundariesCrossed);
        int num = state.boundariesCrossed;
        boolean isFinal = this.is$Final();
        // Unqualified type names resolve through the parent chain, and results are cached per name
        // in lookupType_String_values.
        ClassDecl lookupType_String_value = getParent().Define_ClassDecl_lookupType(this, null, name);
        if(isFinal && num == state().boundariesCrossed) lookupType_String_values.put(_parameters, lookupType_String_value);
        lookupType_String_visited.remove(_parameters);
        return lookupType_String_value;
    }
    protected Map lookupType_String_visited;
    protected Map lookupType_String_values;
	/**
	 * @attribute inh
	 */
    @SuppressWarnings({"unchecked", "cast"})
    public ClassDecl lookupCanonical(String packageName, String className) {
        // Both arguments form one key as a two-element list. ArrayList equality compares elements
        // in order, so a fresh list with the same strings finds the earlier entry, while the
        // swapped pair ("b", "a") is a different key from ("a", "b").
        java.util.List _parameters = new java.util.ArrayList(2);
        _parameters.add(packageName); _parameters.add(className); 
        if(lookupCanonical_String_String_visited == null) lookupCanonical_String_String_visited = new java.util.HashMap(4); 
        if(lookupCanonical_String_String_values == null) lookupCanonical_String_String_values = new java.util.HashMap(4); 
        if(lookupCanonical_String_String_values.containsKey(_parameters))
            return (ClassDecl)lookupCanonical_String_String_values.get(_parameters);
        ASTNode$State state = state();
        if(Integer.valueOf(state().boundariesCrossed).equals(lookupCanonical_String_String_visited.get(_parameters))) {
            throw new RuntimeException("Circular definition of attr: lookupCanonical in class: ast.AST.InhDecl");
        }
        lookupCanonical_String_String_visited.put(_parameters, state().boundariesCrossed);
        int num = state.boundariesCrossed;
        boolean isFinal = this.is$Final();
        // Asks the parent to resolve a class from its package name and class name together.
        ClassDecl lookupCanonical_String_String_value = getParent().Define_ClassDecl_lookupCanonical(this, null, packageName, className);
        if(isFinal && num == state().boundariesCrossed) lookupCanonical_String_String_values.put(_parameters, lookupCanonical_String_String_value);
        lookupCanonical_String_String_visited.remove(_parameters);
        return lookupCanonical_String_String_value;
    }
    protected Map lookupCanonical_String_String_visited;
    protected Map lookupCanonical_String_String_values;
	/**
	 * Used for unqualified packages.
	 *
	 * @attribute inh
	 */
    @SuppressWarnings({"unchecked", "cast"})
    public boolean hasPackage(String packageName) {
        Object _parameters = packageName;
        if(hasPackage_String_visited == null) hasPackage_String_visited = new java.util.HashMap(4); 
        if(hasPackage_String_values == null) hasPackage_String_values = new java.util.HashMap(4); 
        if(hasPackage_String_values.containsKey(_parameters))
            return (Boolean)hasPackage_String_values.get(_parameters);
        ASTNode$State state = state();
        if(Integer.valueOf(state().boundariesCrossed).equals(hasPackage_String_visited.get(_parameters))) {
            throw new RuntimeException("Circular definition of attr: hasPackage in class: ast.AST.InhDecl");
        }
        hasPackage_String_visited.put(_parameters, state().boundariesCrossed);
        int num = state.boundariesCrossed;
        boolean isFinal = this.is$Final();
        // The boolean result is boxed when stored and unboxed by the cast on the cached path
        // above.
        boolean hasPackage_String_value = getParent().Define_boolean_hasPackage(this, null, packageName);
        if(isFinal && num == state().boundariesCrossed) hasPackage_String_values.put(_parameters, hasPackage_String_value);
        hasPackage_String_visited.remove(_parameters);
        return hasPackage_String_value;
    }
    protected Map hasPackage_String_visited;
    protected Map hasPackage_String_values;
    /**
     * Performs no rewrite of its own and hands the decision to the superclass.
     */
    public ASTNode rewriteTo() {
    return super.rewriteTo();
  }
}
