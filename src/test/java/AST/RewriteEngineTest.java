/*
 * Builds small programs from strings and checks the engine through the nodes' own accessors: when
 * getChild rewrites, how far it goes, when nodes become final, when attributes are cached, and how
 * printing and copying treat the tree. Each test builds fresh trees, but the engine state in
 * ASTNode is static and shared.
 */
package AST;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The rewrite engine in ASTNode.getChild, the rules that classify names, and printing and copying
 * trees, on small trees made as the builders make them.
 */
class RewriteEngineTest {

  /** One class in a package, with one field "type name = init"; a.b.c is right-nested. */
  static Prog prog(String pkg, String cls, String type, String name, String init) {
    // The field type and the initializer both go through dots, so a string with no dot gives a
    // single ParseName, and the superclass is always named Object.
    return new Prog(new List().add(new CompUnit(pkg, new List().add(new ClassDecl(cls,
        new ParseName("Object"), new List().add(new FieldDecl(dots(type), name, dots(init))))))));
  }

  static Name dots(String s) {
    int dot = s.indexOf('.');
    // Splits at the first dot and recurses on the rest: "a.b.c" gives Dot(a, dots("b.c")) = Dot(a,
    // Dot(b, c)).
    return dot < 0 ? new ParseName(s) : new Dot("dot", new ParseName(s.substring(0, dot)), dots(s.substring(dot + 1)));
  }

  static FieldDecl field(Prog prog) {
    return (FieldDecl) prog.getCompUnit(0).getClassDecl(0).getBodyDecl(0);
  }

  @Test
  void finalChildIsReturnedUntouched() {
    FieldDecl field = field(prog("p", "A", "A", "f", "f"));
    Name init = (Name) field.getExprNoTransform();
    // A final child is returned from getChild before any rewrite check, so the ParseName survives.
    init.is$Final(true);
    assertSame(init, field.getExpr());
    assertTrue(field.getExpr() instanceof ParseName);
  }

  @Test
  void rewriteRunsToItsFixpointInTheParentSlot() {
    // ParseName A -> AmbiguousName A -> TypeName A, all in one getChild.
    Dot init = (Dot) field(prog("p", "A", "A", "f", "A.f")).getExpr();
    // getLeft stores each rewrite result back into the same slot through setChild, so the stored
    // child and the parent link both point at the final TypeName.
    Name left = init.getLeft();
    assertTrue(left instanceof TypeName);
    assertSame(left, init.getLeftNoTransform());
    assertSame(init, left.getParent());
    assertTrue(left.is$Final());
  }

  @Test
  void childReadInCircleIsNotFinalAndIsRewrittenAgain() {
    Dot outer = (Dot) field(prog("p", "A", "A", "f", "p.A.f")).getExpr();
    Dot inner = (Dot) outer.getRight();
    // Rewriting p asks for A's kind, and A's lookups read p while p is being rewritten.
    Name p = outer.getLeft();
    assertTrue(p instanceof PackageName);
    // The rewrite of p finished with boundariesCrossed changed, so p is left not final, and a
    // later getChild rewrites it again.
    assertFalse(p.is$Final());
    // Read without rewriting: A still stands as it was left by an access inside the circle. The
    // plain getLeft that follows rewrites it with no boundary crossed, so it ends final.
    Name a = inner.getLeftNoTransform();
    assertTrue(a instanceof AmbiguousName);
    assertFalse(a.is$Final());
    assertTrue(inner.getLeft() instanceof TypeName);
    assertTrue(inner.getLeft().is$Final());
  }

  @Test
  void attributeIsNotCachedWhenABoundaryWasCrossed() {
    Prog prog = prog("p", "A", "A", "f", "p.A.f");
    ClassDecl a = prog.getCompUnit(0).getClassDecl(0);
    Name f = ((Dot) ((Dot) field(prog).getExpr()).getRight()).getRight();
    assertTrue(f instanceof ExpressionName && f.is$Final());
    // The first type() crosses a boundary during its lookups, so the value is returned but not
    // cached. The second call meets only final nodes and caches it.
    assertSame(a, f.type());
    assertFalse(f.type_computed);
    assertSame(a, f.type());
    assertTrue(f.type_computed);
  }

  @Test
  void ambiguousNameTriesVariableThenTypeThenPackage() {
    // Row one finds a field named A, so the variable wins; row two finds a class named p, so the
    // type beats the package; row three finds only the package; row four finds nothing, so q stays
    // ambiguous.
    String[][] cases = {
        // package, class, field type, field name, initializer, the initializer's left name after traversal
        {"p", "A", "A", "A", "A.A", "ExpressionName, name: A"},
        {"p", "p", "p", "f", "p.f", "TypeName, name: p"},
        {"p", "A", "A", "f", "p.f", "PackageName, name: p"},
        {"p", "A", "A", "f", "q.f", "AmbiguousName, name: q"},
    };
    for (String[] c : cases) {
      Prog prog = prog(c[0], c[1], c[2], c[3], c[4]);
      prog.traverse();
      String init = field(prog).getExpr().dumpTree(0);
      // The row's initializer string is the failure message, so a failing row is named.
      assertEquals("Dot, name: dot\n  " + c[5] + "\n  ExpressionName, name: " + c[3] + "\n", init, c[4]);
    }
  }

  @Test
  void superclassNameIsATypeNameThroughWhichFieldsAreInherited() {
    // class Object { Object x = x; }  class B extends Object { Object f = x; }
    ClassDecl object = new ClassDecl("Object", new ParseName("Object"),
        new List().add(new FieldDecl(new ParseName("Object"), "x", new ParseName("x"))));
    ClassDecl b = new ClassDecl("B", new ParseName("Object"),
        new List().add(new FieldDecl(new ParseName("Object"), "f", new ParseName("x"))));
    // Object is declared in the program itself, so B's superclass name resolves to that
    // declaration.
    new Prog(new List().add(new CompUnit("p", new List().add(object).add(b)))).traverse();
    assertTrue(b.getSuper() instanceof TypeName);
    assertSame(object, b.getSuper().type());
    // The field is found through the superclass, and it is the very node declared in Object.
    assertSame(object.getBodyDecl(0), b.memberField("x"));
  }

  @Test
  void attributeThatDependsOnItselfThrows() {
    // f's type is f.x, and x is looked up in the type of f.
    Prog prog = prog("p", "C", "f.x", "f", "f");
    // traverse leaves every name rewritten first, so the later type() call fails on the circular
    // attribute itself rather than on a rewrite.
    prog.traverse();
    RuntimeException e = assertThrows(RuntimeException.class, () -> field(prog).type());
    assertTrue(e.getMessage().startsWith("Circular definition of attr: type"), e.getMessage());
  }

  @Test
  void localVariableDeclGivesItsChildrenTheirKindsAndMatchesItsName() {
    // The declaration has no parent to pass requests to, so the kinds its children get come from
    // LocalVariableDecl's own equations.
    LocalVariableDecl decl = new LocalVariableDecl(new ParseName("A"), "v", new ParseName("v"));
    assertTrue(decl.getVarType() instanceof TypeName);
    assertTrue(decl.getExpr() instanceof ExpressionName);
    assertTrue(decl.isLocalVariableDecl("v"));
    assertFalse(decl.isLocalVariableDecl("w"));
  }

  @Test
  void dumpTreePrintsTheTreeAsItStands() {
    Prog prog = prog("p", "A", "A", "f", "p.f");
    // Nothing here has been read through getChild, so every name still prints as a ParseName,
    // indented two spaces per level.
    assertEquals("CompUnit, packageName: p\n  List\n    ClassDecl, classDecl: A\n      ParseName, name: Object\n"
        + "      List\n        FieldDecl, fieldDecl: f\n          ParseName, name: A\n          Dot, name: dot\n"
        + "            ParseName, name: p\n            ParseName, name: f\n", prog.printTree());
  }

  @Test
  void fullCopyGivesASeparateTree() {
    Prog prog = prog("p", "A", "A", "f", "p.f");
    CompUnit unit = prog.getCompUnit(0);
    CompUnit copy = unit.fullCopy();
    assertEquals(unit.dumpTree(0), copy.dumpTree(0));
    // copy clears the parent, so the copied root is detached.
    assertSame(null, copy.getParent());
    FieldDecl copied = (FieldDecl) copy.getClassDeclListNoTransform().getChildNoTransform(0).getBodyDeclListNoTransform().getChildNoTransform(0);
    assertNotSame(field(prog), copied);
    assertNotSame(field(prog).getExprNoTransform(), copied.getExprNoTransform());
    copied.setname("g");
    // The copied Dot got its own child array from copy, so replacing its slot leaves the original
    // Dot still holding p.
    copied.getExprNoTransform().setChild(new ParseName("q"), 0);
    assertEquals("p", ((Name) field(prog).getExprNoTransform().getChildNoTransform(0)).getname());
    assertEquals("f", field(prog).getname());
  }
}
