/*
 * A leaf syntax node that holds a package name and answers type and package lookups qualified by
 * that name. qualifiedLookupType and qualifiedHasPackage memoize results per argument in maps,
 * while predKind memoizes one value. Each attribute marks itself as in progress with the rewrite
 * counter boundariesCrossed, so a call that re-enters itself throws. Each caches only when the
 * node is final and no rewrite boundary was crossed while it computed. clone and flushCache reset
 * every cache, and fullCopy builds on copy, which builds on clone.
 */
package AST;

import java.util.Map;

public class PackageName extends Name implements Cloneable {
    protected Map qualifiedLookupType_String_visited;
    protected Map qualifiedLookupType_String_values;

    @Override
    public PackageName clone() throws CloneNotSupportedException {
        PackageName node = (PackageName) super.clone();
        // Reset the caches so the clone recomputes its attributes instead of returning results
        // computed for the original.
        node.qualifiedLookupType_String_visited = null;
        node.qualifiedLookupType_String_values = null;
        node.predKind_visited = -1;
        node.predKind_computed = false;
        node.predKind_value = null;
        node.qualifiedHasPackage_String_visited = null;
        node.qualifiedHasPackage_String_values = null;
        // The clone is not final, so its attribute values are not cached until it is marked final
        // again.
        node.in$Circle(false);
        node.is$Final(false);
        return node;
    }
    @Override
    public PackageName copy() {
        try {
            PackageName node = clone();
            // Detach the copy from the tree, and give it its own children array so setChild on the
            // copy leaves the original's array alone.
            node.parent = null;
            if(children != null)
                node.children = children.clone();
            return node;
        } catch (CloneNotSupportedException e) {
            throw new Error("Error: clone not supported for " +
                getClass().getName());
        }
    }
    @Override
    public PackageName fullCopy() {
        PackageName tree = copy();
        if (children != null) {
            // Each non-null child is deep-copied into the same index, and null slots stay null.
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
    public PackageName() {
        super();
    }
    @Override
    public void init$Children() {
    }
    public PackageName(String p0) {
        setname(p0);
    }
    @Override
    protected int numChildren() {
        // The node has no child slots, because its name is held as a token rather than as a child.
        return 0;
    }
    @Override
    public boolean mayHaveRewrite() {
        return false;
    }
    @Override
    public void flushCache() {
        super.flushCache();
        qualifiedLookupType_String_visited = null;
        qualifiedLookupType_String_values = null;
        predKind_visited = -1;
        predKind_computed = false;
        predKind_value = null;
        qualifiedHasPackage_String_visited = null;
        qualifiedHasPackage_String_values = null;
    }
    @Override
    public void flushCollectionCache() {
        super.flushCollectionCache();
    }
    public void setname(String value) {
        tokenString_name = value;
    }
    public String getname() {
        // An unset name reads as the empty string, so lookups never pass null to the compute
        // methods.
        return tokenString_name != null ? tokenString_name : "";
    }
    @SuppressWarnings({"unchecked", "cast"})
    public ClassDecl qualifiedLookupType(String name) {
        Object _parameters = name;
        java.util.Map _map = qualifiedLookupType_String_values;
        // The in-progress map is created lazily and keyed by argument, so different arguments can
        // be computed at the same time.
        if (qualifiedLookupType_String_visited == null) qualifiedLookupType_String_visited = new java.util.HashMap(4);
        if(_map == null) {
            qualifiedLookupType_String_values = _map = new java.util.HashMap(4);
        }
        else if(_map.containsKey(_parameters)) {
            // A cached hit returns at once and skips the cycle check.
            return (ClassDecl) _map.get(_parameters);
        }
        ASTNode$State state = state();
        // If the same argument is already being computed in the same rewrite phase, the attribute
        // depends on itself, and the call fails rather than recursing forever.
        if(qualifiedLookupType_String_visited.containsKey(_parameters)
          && ((Integer)qualifiedLookupType_String_visited.get(_parameters)).equals(state().boundariesCrossed)) {
            throw new RuntimeException("Circular definition of attr: qualifiedLookupType in class: ast.AST.SynDecl");
        }
        qualifiedLookupType_String_visited.put(_parameters, state().boundariesCrossed);
        // Record the counter so that a rewrite during the computation can be detected and caching
        // skipped.
        int rewriteStartNum = state.boundariesCrossed;
        boolean isFinal_this = is$Final();
        ClassDecl qualifiedLookupType_String_value = qualifiedLookupType_compute(name);
        // Cache only when the node is final and no rewrite happened meanwhile
        if(isFinal_this && rewriteStartNum == state().boundariesCrossed)
            qualifiedLookupType_String_values.put(_parameters, qualifiedLookupType_String_value);
        // Clear the in-progress mark, so a later call with this argument is not taken for a cycle.
        qualifiedLookupType_String_visited.remove(_parameters);
        return qualifiedLookupType_String_value;
    }
    @SuppressWarnings({"unchecked", "cast"})
    private ClassDecl qualifiedLookupType_compute(String name) {
    return lookupCanonical(getname(), name);
  }
    /**
     * A value of -1 means predKind is not currently being computed.
     */
    protected int predKind_visited = -1;
    protected boolean predKind_computed = false;
    protected Kind predKind_value;
    @SuppressWarnings({"unchecked", "cast"})
    public Kind predKind() {
        if(predKind_computed)
            return predKind_value;
        ASTNode$State state = state();
        if (predKind_visited == state().boundariesCrossed) {
            throw new RuntimeException("Circular definition of attr: predKind in class: ast.AST.SynDecl");
        }
        predKind_visited = state().boundariesCrossed;
        int rewriteStartNum = state.boundariesCrossed;
        boolean isFinal_this = is$Final();
        predKind_value = predKind_compute();
        // When not final, the value is still stored, but the flag stays false, so the next call
        // recomputes it.
        if(isFinal_this && rewriteStartNum == state().boundariesCrossed)
            predKind_computed = true;
        predKind_visited = -1;
        return predKind_value;
    }
    @SuppressWarnings({"unchecked", "cast"})
    private Kind predKind_compute() {
    // A package name always reports the package-name kind, whatever its text.
    return Kind.PACKAGE_NAME;
  }
    protected java.util.Map qualifiedHasPackage_String_visited;
    protected java.util.Map qualifiedHasPackage_String_values;
    @SuppressWarnings({"unchecked", "cast"})
    public boolean qualifiedHasPackage(String name) {
        Object _parameters = name;
        java.util.Map _map = qualifiedHasPackage_String_values;
        if (qualifiedHasPackage_String_visited == null) qualifiedHasPackage_String_visited = new java.util.HashMap(4);
        if (_map == null) {
            qualifiedHasPackage_String_values = _map = new java.util.HashMap(4);
        } else if (_map.containsKey(_parameters)) {
            return (Boolean) _map.get(_parameters);
        }
        ASTNode$State state = state();
        if (qualifiedHasPackage_String_visited.containsKey(_parameters)
                && ((Integer) qualifiedHasPackage_String_visited.get(_parameters)).equals(state().boundariesCrossed)) {
            throw new RuntimeException("Circular definition of attr: qualifiedHasPackage in class: ast.AST.SynDecl");
        }
        qualifiedHasPackage_String_visited.put(_parameters, state().boundariesCrossed);
        int rewriteStartNum = state.boundariesCrossed;
        boolean isFinal_this = is$Final();
        boolean qualifiedHasPackage_String_value = qualifiedHasPackage_compute(name);
        if (isFinal_this && rewriteStartNum == state().boundariesCrossed)
            qualifiedHasPackage_String_values.put(_parameters, qualifiedHasPackage_String_value);
        qualifiedHasPackage_String_visited.remove(_parameters);
        return qualifiedHasPackage_String_value;
    }
    @SuppressWarnings({"unchecked", "cast"})
    private boolean qualifiedHasPackage_compute(String name) {
        // For the package "java" and the argument "util", this checks "java.util"; with an unset
        // name it checks ".util".
        return hasPackage(getname() + '.' + name);
    }
  @Override
    public ASTNode rewriteTo() {
    // The node declares no rewrite of its own and defers to the inherited behaviour, matching
    // mayHaveRewrite returning false.
    return super.rewriteTo();
  }
}
