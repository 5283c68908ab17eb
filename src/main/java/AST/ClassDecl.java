/*
 * Represents a class declaration in a syntax tree: a name token, a superclass Name at child 0 and
 * a list of body declarations at child 1. Field and member-class lookups scan the body
 * declarations, then continue through the superclass's type unless the class is named "Object".
 * Variable and type lookups asked by the body declarations try those members first and otherwise
 * fall back to the enclosing scope through the parent's Define_ methods. Each lookup memoizes its
 * result per name in maps that clone and flushCache reset. Each also throws if the same name is
 * re-entered at the same boundariesCrossed count.
 */
package AST;

import java.util.HashMap;
import java.util.Map;

public class ClassDecl extends ASTNode<ASTNode> implements Cloneable {
    /**
     * Clears every memo map and the extra guard so the clone recomputes its attributes instead of
     * sharing the original's cached results.
     */
    public ClassDecl clone() throws CloneNotSupportedException {
        ClassDecl node = (ClassDecl) super.clone();
        node.memberField_String_visited = null;
        node.memberField_String_values = null;
        node.memberClass_String_visited = null;
        node.memberClass_String_values = null;
        node.extra_visited = -1;
        node.lookupVariable_String_visited = null;
        node.lookupVariable_String_values = null;
        node.lookupType_String_visited = null;
        node.lookupType_String_values = null;
        node.in$Circle(false);
        // With is$Final false, the memoizing attributes below still compute on the copy but do not
        // store their results.
        node.is$Final(false);
        return node;
    }

    public ClassDecl copy() {
        try {
            ClassDecl node = clone();
            // The copy is detached from any parent; cloning the array is shallow, so the copy
            // holds its own child array but the same child nodes.
            node.parent = null;
            if (children != null) {
                node.children = children.clone();
            }
            return node;
        } catch (CloneNotSupportedException e) {
            throw new Error("Error: clone not supported for " + getClass().getName());
        }
    }

    /**
     * Deep copy: each non-null child is replaced by its own fullCopy, installed at the same index
     * through setChild.
     */
    public ClassDecl fullCopy() {
        ClassDecl tree = copy();
        if (children != null) {
            for (int i = 0; i < children.length; ++i) {
                ASTNode child = children[i];
                if (child != null) {
                    child = child.fullCopy();
                    tree.setChild(child, i);
                }
            }
        }
        return tree;
    }

    public ClassDecl() {
        super();

    }

    /**
     * Allocates the two child slots and fills slot 1 with an empty List, so body-declaration
     * access works before any are added; slot 0 (the superclass) stays null.
     */
    public void init$Children() {
        children = new ASTNode[2];
        setChild(new List(), 1);

    }

    /**
     * p0 is the class name, p1 the superclass name and p2 the body declarations.
     */
    public ClassDecl(String p0, Name p1, List<BodyDecl> p2) {
        setname(p0);
        setChild(p1, 0);
        setChild(p2, 1);
    }

    protected int numChildren() {
        return 2;
    }

    public boolean mayHaveRewrite() {
        return false;
    }

    /**
     * Sets the memo maps to null; the attribute methods re-create them lazily on their next call.
     */
    public void flushCache() {
        super.flushCache();
        memberField_String_visited = null;
        memberField_String_values = null;
        memberClass_String_visited = null;
        memberClass_String_values = null;
        extra_visited = -1;
        lookupVariable_String_visited = null;
        lookupVariable_String_values = null;
        lookupType_String_visited = null;
        lookupType_String_values = null;
    }

    public void flushCollectionCache() {
        super.flushCollectionCache();
    }

    public void setname(String value) {
        tokenString_name = value;
    }

    protected String tokenString_name;

    public String getname() {
        // A null token reads as an empty string, so the "Object" comparisons in the lookups never
        // dereference null.
        return tokenString_name != null ? tokenString_name : "";
    }

    public void setSuper(Name node) {
        setChild(node, 0);
    }

    public Name getSuper() {
        return (Name) getChild(0);
    }

    public Name getSuperNoTransform() {
        return (Name) getChildNoTransform(0);
    }

    public void setBodyDeclList(List<BodyDecl> list) {
        setChild(list, 1);
    }

    public int getNumBodyDecl() {
        return getBodyDeclList().getNumChild();
    }

    public int getNumBodyDeclNoTransform() {
        return getBodyDeclListNoTransform().getNumChildNoTransform();
    }

    public BodyDecl getBodyDecl(int i) {
        return getBodyDeclList().getChild(i);
    }

    public void addBodyDecl(BodyDecl node) {
        // A node with no parent or no state is read without transformation; otherwise the
        // transforming getter is used.
        List<BodyDecl> list = (parent == null || state == null) ? getBodyDeclListNoTransform() : getBodyDeclList();
        list.addChild(node);
    }

    public void addBodyDeclNoTransform(BodyDecl node) {
        List<BodyDecl> list = getBodyDeclListNoTransform();
        list.addChild(node);
    }

    public void setBodyDecl(BodyDecl node, int i) {
        List<BodyDecl> list = getBodyDeclList();
        list.setChild(node, i);
    }

    public List<BodyDecl> getBodyDeclList() {
        List<BodyDecl> list = (List<BodyDecl>) getChild(1);
        list.getNumChild();
        return list;
    }

    public List<BodyDecl> getBodyDeclListNoTransform() {
        return (List<BodyDecl>) getChildNoTransform(1);
    }

    public List<BodyDecl> getBodyDecls() {
        return getBodyDeclList();
    }

    public List<BodyDecl> getBodyDeclsNoTransform() {
        return getBodyDeclListNoTransform();
    }

    /**
     * Maps a name to the boundariesCrossed count at which its evaluation started; an entry exists
     * only while that evaluation is running.
     */
    protected Map memberField_String_visited;

    /**
     * Maps a name to its cached result, which may be null.
     */
    protected Map memberField_String_values;

    public FieldDecl memberField(String name) {
        Object _parameters = name;
        if (memberField_String_visited == null) memberField_String_visited = new HashMap(4);
        if (memberField_String_values == null) memberField_String_values = new HashMap(4);
        // containsKey rather than a null check, so a cached null ("no such field") is also
        // returned without recomputing.
        if (memberField_String_values.containsKey(_parameters)) {
            return (FieldDecl) memberField_String_values.get(_parameters);
        }
        ASTNode$State state = state();
        // Example: the first call for "x" finds no mark, records the current count, computes and
        // removes the mark. A nested call for "x" at the same count finds the equal mark and
        // throws instead of recursing forever.
        if (!Integer.valueOf(state().boundariesCrossed).equals(memberField_String_visited.get(_parameters))) {
            memberField_String_visited.put(_parameters, state().boundariesCrossed);
            int num = state.boundariesCrossed;
            boolean isFinal = this.is$Final();
            FieldDecl memberField_String_value = memberField_compute(name);
            // The result is stored only if the node was final when computation began and no
            // boundary was crossed meanwhile; otherwise it is returned uncached.
            if (isFinal && num == state().boundariesCrossed) {
                memberField_String_values.put(_parameters, memberField_String_value);
            }
            memberField_String_visited.remove(_parameters);
            return memberField_String_value;
        } else {
            throw new RuntimeException("Circular definition of attr: memberField in class: ast.AST.SynDecl");
        }
    }

    /**
     * The first body declaration whose isField(name) holds wins and is cast to FieldDecl. Example:
     * B extends A, and A declares f. B's scan finds nothing, "B" is not "Object", so A's
     * memberField("f") is returned. The "Object" check ends the chain at the root class.
     */
    private FieldDecl memberField_compute(String name) {
        for (int i = 0; i < getNumBodyDecl(); i++) {
            if (getBodyDecl(i).isField(name)) return (FieldDecl) getBodyDecl(i);
        }
        // The superclass lookup runs a second time when it succeeds; that second call hits its
        // cache only if the first call stored the result.
        return !getname().equals("Object") && getSuper().type().memberField(name) != null ? getSuper().type().memberField(name) : null;
    }

    protected Map memberClass_String_visited;

    protected Map memberClass_String_values;

    public ClassDecl memberClass(String name) {
        Object _parameters = name;
        if (memberClass_String_visited == null) memberClass_String_visited = new HashMap(4);
        if (memberClass_String_values == null) memberClass_String_values = new HashMap(4);
        if (memberClass_String_values.containsKey(_parameters)) {
            return (ClassDecl) memberClass_String_values.get(_parameters);
        }
        ASTNode$State state = state();
        if (!Integer.valueOf(state().boundariesCrossed).equals(memberClass_String_visited.get(_parameters))) {
            memberClass_String_visited.put(_parameters, state().boundariesCrossed);
            int num = state.boundariesCrossed;
            boolean isFinal = this.is$Final();
            ClassDecl memberClass_String_value = memberClass_compute(name);
            if (isFinal && num == state().boundariesCrossed) {
                memberClass_String_values.put(_parameters, memberClass_String_value);
            }
            memberClass_String_visited.remove(_parameters);
            return memberClass_String_value;
        } else {
            throw new RuntimeException("Circular definition of attr: memberClass in class: ast.AST.SynDecl");
        }
    }

    /**
     * Same search as memberField_compute, but a match yields the ClassDecl nested inside the
     * MemberClassDecl rather than the declaration itself.
     */
    private ClassDecl memberClass_compute(String name) {
        for (int i = 0; i < getNumBodyDecl(); i++) {
            if (getBodyDecl(i).isMemberClass(name))
                return ((MemberClassDecl) getBodyDecl(i)).getClassDecl();
        }
        return !getname().equals("Object") && getSuper().type().memberClass(name) != null ? getSuper().type().memberClass(name) : null;
    }

    /**
     * -1 means extra is not being evaluated; any other value is the count at which evaluation
     * began.
     */
    protected int extra_visited = -1;

    /**
     * Not cached; the guard only detects re-entry, and finally resets it even if building the
     * string throws.
     */
    public String extra() {
        if (extra_visited == state().boundariesCrossed)
            throw new RuntimeException("Circular definition of attr: extra in class: ast.AST.SynDecl");
        extra_visited = state().boundariesCrossed;
        try {
            return ", classDecl: " + getname();
        } finally {
            extra_visited = -1;
        }
    }

    protected Map lookupVariable_String_visited;

    /**
     * The value comes from the parent's Define_Variable_lookupVariable with this node as caller,
     * memoized per name like memberField.
     */
    public Variable lookupVariable(String name) {
        Object _parameters = name;
        if (lookupVariable_String_visited == null) lookupVariable_String_visited = new HashMap(4);
        if (lookupVariable_String_values == null) lookupVariable_String_values = new HashMap(4);
        if (lookupVariable_String_values.containsKey(_parameters)) {
            return (Variable) lookupVariable_String_values.get(_parameters);
        }
        ASTNode$State state = state();
        if (!Integer.valueOf(state().boundariesCrossed).equals(lookupVariable_String_visited.get(_parameters))) {
            lookupVariable_String_visited.put(_parameters, state().boundariesCrossed);
            int num = state.boundariesCrossed;
            boolean isFinal = this.is$Final();
            Variable lookupVariable_String_value = getParent().Define_Variable_lookupVariable(this, null, name);
            if (isFinal && num == state().boundariesCrossed) {
                lookupVariable_String_values.put(_parameters, lookupVariable_String_value);
            }
            lookupVariable_String_visited.remove(_parameters);
            return lookupVariable_String_value;
        } else {
            throw new RuntimeException("Circular definition of attr: lookupVariable in class: ast.AST.InhDecl");
        }
    }

    protected Map lookupVariable_String_values;

    protected Map lookupType_String_visited;

    /**
     * Mirrors lookupVariable for types, asking the parent's Define_ClassDecl_lookupType.
     */
    public ClassDecl lookupType(String name) {
        Object _parameters = name;
        if (lookupType_String_visited == null) lookupType_String_visited = new HashMap(4);
        if (lookupType_String_values == null) lookupType_String_values = new HashMap(4);
        if (lookupType_String_values.containsKey(_parameters)) {
            return (ClassDecl) lookupType_String_values.get(_parameters);
        }
        ASTNode$State state = state();
        if (!Integer.valueOf(state().boundariesCrossed).equals(lookupType_String_visited.get(_parameters))) {
            lookupType_String_visited.put(_parameters, state().boundariesCrossed);
            int num = state.boundariesCrossed;
            boolean isFinal = this.is$Final();
            ClassDecl lookupType_String_value = getParent().Define_ClassDecl_lookupType(this, null, name);
            if (isFinal && num == state().boundariesCrossed) {
                lookupType_String_values.put(_parameters, lookupType_String_value);
            }
            lookupType_String_visited.remove(_parameters);
            return lookupType_String_value;
        } else {
            throw new RuntimeException("Circular definition of attr: lookupType in class: ast.AST.InhDecl");
        }
    }

    protected Map lookupType_String_values;

    /**
     * Caller is compared by identity with the untransformed body list, so only requests coming
     * from body declarations see this class's fields. Such a request gets a member field,
     * including one inherited through the superclass chain, ahead of the enclosing scope's
     * variable. Any other child's request is passed up unchanged, with this node as caller.
     */
    public Variable Define_Variable_lookupVariable(ASTNode caller, ASTNode child, String name) {
        if (caller == getBodyDeclListNoTransform()) {
            return memberField(name) != null ? memberField(name) : lookupVariable(name);
        } else {
            return getParent().Define_Variable_lookupVariable(this, caller, name);
        }
    }

    /**
     * Same shadowing rule for types: a member class of this class or its superclasses hides an
     * enclosing type of the same name, for body declarations only.
     */
    public ClassDecl Define_ClassDecl_lookupType(ASTNode caller, ASTNode child, String name) {
        if (caller == getBodyDeclListNoTransform()) {
            return memberClass(name) != null ? memberClass(name) : lookupType(name);
        } else {
            return getParent().Define_ClassDecl_lookupType(this, caller, name);
        }
    }

    public Kind Define_Kind_kind(ASTNode caller, ASTNode child) {
        // The superclass name is resolved with kind TYPE_NAME; all other children take their
        // kind from the parent.
        if (caller == getSuperNoTransform()) {
            return Kind.TYPE_NAME;
        } else return getParent().Define_Kind_kind(this, caller);
    }

    /**
     * Adds no rewrite of its own and defers to the superclass behaviour.
     */
    public ASTNode rewriteTo() {
        return super.rewriteTo();
    }
}
