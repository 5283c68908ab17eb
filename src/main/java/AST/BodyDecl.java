/*
 * Abstract base for body-declaration nodes with no children and no rewrites, giving two per-name
 * boolean attributes, isField and isMemberClass, that answer false by default. Each query first
 * checks a result map, then records the current boundary count in a visited map to catch circular
 * re-entry, computes the value, and caches it only when safe. flushCache and clone empty these
 * maps so stale answers are not reused.
 */
package AST;

public abstract class BodyDecl extends ASTNode<ASTNode> implements Cloneable {
    public void flushCache() {
        // The maps are dropped rather than cleared; the attribute methods recreate them on the
        // next query, which then recomputes.
        super.flushCache();
        isField_String_visited = null;
        isField_String_values = null;
        isMemberClass_String_visited = null;
        isMemberClass_String_values = null;
    }
    public void flushCollectionCache() {
        super.flushCollectionCache();
    }
    /**
     * Clears the attribute caches and the circularity flags of the copy.
     */
    public BodyDecl clone() throws CloneNotSupportedException {
        BodyDecl node = (BodyDecl)super.clone();
        node.isField_String_visited = null;
        node.isField_String_values = null;
        node.isMemberClass_String_visited = null;
        node.isMemberClass_String_values = null;
        // The copy is marked not final, so its answers are not cached until it is made final
        // again.
        node.in$Circle(false);
        node.is$Final(false);
        return node;
    }
    public void init$Children() {
    }
    /**
     * With no children, init$Children has nothing to set up.
     */
    protected int numChildren() {
        return 0;
    }
    public boolean mayHaveRewrite() {
        return false;
      }
    /**
     * Cached per argument; the value is only stored when the node is final
     * and no boundary was crossed while computing it.
     */
    public boolean isField(String name) {
        if (isField_String_visited == null) isField_String_visited = new java.util.HashMap(4);
        if (isField_String_values == null) isField_String_values = new java.util.HashMap(4);
        if (isField_String_values.containsKey(name))
            return (Boolean)isField_String_values.get(name);
        ASTNode$State state = state();
        // A visited entry equal to the current count means this same query is being asked again
        // before it finished, e.g. isField("x") reached while computing isField("x") at count 0,
        // so it fails; a different count lets it proceed.
        if (Integer.valueOf(state().boundariesCrossed).equals(isField_String_visited.get(name)))
            throw new RuntimeException("Circular definition of attr: isField in class: ast.AST.SynDecl");
        isField_String_visited.put(name, state().boundariesCrossed);
        int num = state.boundariesCrossed;
        boolean isFinal = this.is$Final();
        boolean isField_String_value = isField_compute(name);
        // If the count went from 2 to 3 during the computation, the value is returned but not
        // stored.
        if (isFinal && num == state().boundariesCrossed) isField_String_values.put(name, isField_String_value);
        // Removing the marker keeps later calls from looking circular.
        isField_String_visited.remove(name);
        return isField_String_value;
    }
    private boolean isField_compute(String name) {
        // Being private, subclasses cannot replace it, so isField yields false for every name
        // here.
        return false;
    }
    /**
     * Cached per argument in the same way as {@link #isField(String)}.
     */
    public boolean isMemberClass(String typeName) {
        if (isMemberClass_String_visited == null) isMemberClass_String_visited = new java.util.HashMap(4);
        if (isMemberClass_String_values == null) isMemberClass_String_values = new java.util.HashMap(4);
        if (isMemberClass_String_values.containsKey(typeName))
            return (Boolean)isMemberClass_String_values.get(typeName);
        ASTNode$State state = state();
        if (Integer.valueOf(state().boundariesCrossed).equals(isMemberClass_String_visited.get(typeName)))
            throw new RuntimeException("Circular definition of attr: isMemberClass in class: ast.AST.SynDecl");
        isMemberClass_String_visited.put(typeName, state().boundariesCrossed);
        int num = state.boundariesCrossed;
        boolean isFinal = this.is$Final();
        boolean isMemberClass_String_value = isMemberClass_compute(typeName);
        if (isFinal && num == state().boundariesCrossed) isMemberClass_String_values.put(typeName, isMemberClass_String_value);
        isMemberClass_String_visited.remove(typeName);
        return isMemberClass_String_value;
    }
    protected boolean isMemberClass_compute(String typeName) {
        // Protected, so subclasses can override it to report member classes.
        return  false;
    }
    /**
     * Visited maps hold the boundary count at entry while a query runs; values maps hold cached
     * results per argument.
     */
    protected java.util.Map isField_String_visited;
    protected java.util.Map isField_String_values;
    protected java.util.Map isMemberClass_String_visited;
    protected java.util.Map isMemberClass_String_values;
    public ASTNode rewriteTo() {
    return super.rewriteTo();
  }
}
