/*
 * Represents a field declaration as a tree node with two child slots, the field type name at 0 and
 * the initializer expression at 1, plus a name token. The attributes type, isField and extra are
 * computed on demand and guard against circular evaluation by recording state().boundariesCrossed
 * while they run. type and isField store their results only when the node is final and the
 * boundary count did not change during evaluation. Define_Kind_kind answers a child's kind query
 * by which slot the child sits in, and passes any other caller up to the parent.
 */
package AST;

import java.util.HashMap;
import java.util.Map;

public class FieldDecl extends BodyDecl implements Cloneable, Variable {
    protected String tokenString_name;

    /**
     * Clears cached attributes and visit markers so the clone recomputes them, and marks it
     * non-final so its type and isField results are not stored while it stays that way.
     */
    public FieldDecl clone() throws CloneNotSupportedException {
        FieldDecl node = (FieldDecl) super.clone();
        node.type_visited = -1;
        node.type_computed = false;
        node.type_value = null;
        node.isField_String_visited = null;
        node.isField_String_values = null;
        node.extra_visited = -1;
        node.in$Circle(false);
        node.is$Final(false);
        return node;
    }

    /**
     * The copy is detached from its parent and gets its own children array, so setChild on it
     * leaves the original's array untouched, though the child nodes themselves are still shared.
     */
    public FieldDecl copy() {
        try {
            FieldDecl node = clone();
            node.parent = null;
            if (children != null) {
                node.children = children.clone();
            }
            return node;
        } catch (CloneNotSupportedException e) {
        }
        // Reached only when clone throws, since the try block otherwise returns.
        throw new Error("Error: clone not supported for " + getClass().getName());
    }

    /**
     * Replaces each non-null child with its own full copy, so the result shares no subtree with
     * the original; null slots stay null.
     */
    public FieldDecl fullCopy() {
        FieldDecl res = copy();
        if (children != null) {
            for (int i = 0; i < children.length; i++) {
                ASTNode node = children[i];
                if (node != null) {
                    node = node.fullCopy();
                    res.setChild(node, i);
                }
            }
        }
        return res;
    }

    public FieldDecl() {
        super();

    }

    public void init$Children() {

        children = new ASTNode[2];
    }

    public FieldDecl(Name fieldType, String name, Expr expr) {
        setChild(fieldType, 0);
        setname(name);
        setChild(expr, 1);
    }

    protected int numChildren() {
        return 2;
    }

    public boolean mayHaveRewrite() {
        return false;
    }

    public void flushCache() {
        super.flushCache();
        type_visited = -1;
        type_computed = false;
        type_value = null;
        isField_String_visited = null;
        isField_String_values = null;
        extra_visited = -1;
    }

    public void flushCollectionCache() {
        super.flushCollectionCache();
    }

    public void setFieldType(Name node) {
        setChild(node, 0);
    }

    public Name getFieldType() {
        return (Name) getChild(0);
    }

    public Name getFieldTypeNoTransform() {
        return (Name) getChildNoTransform(0);
    }

    public void setname(String value) {
        tokenString_name = value;
    }

    public String getname() {
        // A null token reads as the empty string, so isField then matches only "".
        return tokenString_name != null ? tokenString_name : "";
    }

    public void setExpr(Expr node) {
        setChild(node, 1);
    }

    public Expr getExpr() {
        return (Expr) getChild(1);
    }

    public Expr getExprNoTransform() {
        return (Expr) getChildNoTransform(1);
    }

    /**
     * Holds the boundariesCrossed value while type is being evaluated and -1 otherwise.
     */
    protected int type_visited = -1;

    protected boolean type_computed = false;

    protected ClassDecl type_value;

    @SuppressWarnings({ "unchecked", "cast" })
    public ClassDecl type() {
        if (type_computed) {
            return type_value;
        }
        ASTNode$State state = state();
        // Re-entering type at the same boundary count means its computation depends on itself.
        if (type_visited == state().boundariesCrossed) {
            throw new RuntimeException("Circular definition of attr: type in class: ast.AST.SynDecl");
        }
        type_visited = state().boundariesCrossed;
        int num = state.boundariesCrossed;
        boolean isFinal = is$Final();
        type_value = type_compute();
        // The result is kept only when the node is final and no boundary was crossed; otherwise
        // the next call recomputes it.
        if (isFinal && num == state().boundariesCrossed) {
            type_computed = true;
        }
        type_visited = -1;
        return type_value;
    }

    private ClassDecl type_compute() {
        return getFieldType().type();
    }

    /**
     * Per-argument visit markers and cached results for isField, keyed by the name passed in and
     * created lazily.
     */
    protected Map isField_String_visited;

    protected Map isField_String_values;

    @SuppressWarnings({ "unchecked", "cast" })
    public boolean isField(String name) {
        Object _parameters = name;
        if (isField_String_visited == null) {
            isField_String_visited = new HashMap(4);
        }
        if (isField_String_values == null) {
            isField_String_values = new HashMap(4);
        }
        if (isField_String_values.containsKey(_parameters)) {
            return ((Boolean) isField_String_values.get(_parameters)).booleanValue();
        }
        ASTNode$State state = state();
        // Circularity is tracked separately for each name argument.
        if (isField_String_visited.containsKey(_parameters) && (state.boundariesCrossed == ((Integer) isField_String_visited.get(_parameters)).intValue())) {
            throw new RuntimeException("Circular definition of attr: isField in class: ast.AST.SynDecl");
        }
        isField_String_visited.put(_parameters, state().boundariesCrossed);
        int num = state.boundariesCrossed;
        boolean isFinal = is$Final();
        boolean isField_String_value = isField_compute(name);
        if (isFinal && num == state().boundariesCrossed) {
            // For example, isField("x") on a field named "x" yields true and stores Boolean true
            // under key "x".
            isField_String_values.put(_parameters, isField_String_value);
        }
        isField_String_visited.remove(_parameters);
        return isField_String_value;
    }

    private boolean isField_compute(String name) {
        return this.getname().equals(name);
    }

    protected int extra_visited = -1;

    @SuppressWarnings({ "unchecked", "cast" })
    public String extra() {
        if (extra_visited == state().boundariesCrossed) {
            throw new RuntimeException("Circular definition of attr: extra in class: ast.AST.SynDecl");
        }
        extra_visited = state().boundariesCrossed;
        try {
            // A field named "count" gives ", fieldDecl: count".
            return (", fieldDecl: " + getname());
        } finally {
            extra_visited = -1;
        }
    }

    @SuppressWarnings({ "unchecked", "cast" })
    public Kind Define_Kind_kind(ASTNode caller, ASTNode child) {
        if (caller == getExprNoTransform()) {
            return Kind.EXPRESSION_NAME;
        }
        if (caller == getFieldTypeNoTransform()) {
            return Kind.TYPE_NAME;
        }
        return getParent().Define_Kind_kind(this, caller);
    }

    public ASTNode rewriteTo() {
        return super.rewriteTo();
    }
}
