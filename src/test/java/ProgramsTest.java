/*
 * Starts the demo main classes in child JVMs and checks their exit codes and output. It also
 * builds some of their trees in this JVM through createAST and checks how names are classified
 * after traversal. A child process gives each program its own static Tracer counters, apart from
 * those of this test run.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AST.ClassDecl;
import AST.Dot;
import AST.FieldDecl;
import AST.MemberClassDecl;
import AST.Name;
import AST.Prog;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

/**
 * The seven programs, started as the README starts them, and the trees they build.
 */
class ProgramsTest {

  static ProcessBuilder command(String... programAndArgs) {
    // Uses the java binary of the JVM running the tests. The classpath is relative, so the tests
    // must run from the directory that holds target/classes.
    java.util.List<String> command = new ArrayList<>(Arrays.asList(
        Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-cp", "target/classes"));
    command.addAll(Arrays.asList(programAndArgs));
    return new ProcessBuilder(command);
  }

  static String run(String... programAndArgs) throws Exception {
    // stderr is merged into stdout so that the assertion message shows everything the program
    // wrote.
    Process process = command(programAndArgs).redirectErrorStream(true).start();
    // All output is read before waitFor, so a program that fills the pipe is never left blocked
    // while the test waits for it to exit.
    String out = new String(process.getInputStream().readAllBytes());
    assertEquals(0, process.waitFor(), out);
    return out;
  }

  @Test
  void treeProgramsPrintTheirTreesAsBuilt() throws Exception {
    String test2 = run("Test2");
    assertTrue(test2.startsWith("Tree: CompUnit, packageName: comp\n  List\n    ClassDecl, classDecl: Object\n"), test2);
    assertTrue(test2.contains("ParseName, name: Inner5\n"), test2);
    String dotList = run("TestDotList");
    assertTrue(dotList.contains("ClassDecl, classDecl: A999\n      ParseName, name: Object\n"), dotList);
    String nested = run("TestNestedDotList");
    assertTrue(nested.contains("ClassDecl, classDecl: B10\n"), nested);
    assertTrue(nested.contains("FieldDecl, fieldDecl: f99\n"), nested);
    // Neither PackageName nor ExpressionName appears, so these programs print their trees before
    // any name is rewritten.
    for (String out : new String[] {test2, dotList, nested})
      assertFalse(out.contains("PackageName") || out.contains("ExpressionName"), out);
  }

  @Test
  void countTestPrintsTheComputedTreeBetweenItsReports() throws Exception {
    // The argument is the nesting level. The report sections and the computed tree must appear in
    // exactly this order.
    String out = run("CountTest", "2");
    int compute = out.indexOf("Compute report"), tree = out.indexOf("Computed AST:\nCompUnit, packageName: p\n");
    int copy = out.indexOf("Copy report"), nesting = out.indexOf("Nesting report"), inh = out.indexOf("Inherited attribute");
    assertTrue(out.startsWith("Using nesting level: 2\n") && 0 < compute && compute < tree && tree < copy
        && copy < nesting && nesting < inh, out);
    // At level 2, Name.kind is cached 3000 times and aborted 6000 times.
    assertTrue(out.contains("  Name.kind: 3000, 6000\n"), out);
    // No entry lines come before the total, so the run copies no nodes.
    assertTrue(out.contains("Copy report (node class: copies):\n  total: 0\n"), out);
    // The deepest rewrite nesting is two more than the level: 4 at level 2, and 5 at level 3
    // below.
    assertTrue(out.contains("  deepest: 4\n"), out);
    assertTrue(out.contains("  Prog.child.lookupVariable: 1000\n"), out);
    assertTrue(run("CountTest", "3").contains("  deepest: 5\n"));
  }

  @Test
  void countTestNestedPrintsItsComputeReport() throws Exception {
    String out = run("CountTestNested", "2");
    assertTrue(out.startsWith("Using nesting level: 2\nCompute report"), out);
    // At level 2, every AmbiguousName.predKind result is aborted; none is cached.
    assertTrue(out.contains("  AmbiguousName.predKind: 0, 20010\n"), out);
  }

  @Test
  void measureProgramsPrintConfidenceIntervals() throws Exception {
    for (String program : new String[] {"MeasureTest", "MeasureTestNested"}) {
      String out = run(program, "2");
      // The presence of time[19] means at least twenty timed runs, indexed from 0.
      assertTrue(out.contains("time[19]: ") && out.contains("Confidence level: 95%\ntime: "), out);
      assertTrue(out.contains("\nmem: "), out);
    }
  }

  @Test
  void programWithoutItsArgumentPrintsItsUsageAndExits1() throws Exception {
    // Without an argument, the program prints its usage to stderr, exits with 1 and writes nothing
    // to stdout. The streams are kept apart here, unlike in run, to check which one received the
    // usage.
    Process process = command("MeasureTestNested").start();
    assertEquals("Usage: java MeasureTestNested nestingLevel\n", new String(process.getErrorStream().readAllBytes()));
    assertEquals(1, process.waitFor());
    assertEquals("", new String(process.getInputStream().readAllBytes()));
  }

  @Test
  void dotListNamesAreClassifiedByTheirContext() {
    Prog prog = TestDotList.createAST(2);
    // Traversal rewrites every name before the tree is printed.
    prog.traverse();
    String tree = prog.printTree();
    // After traversal, p is a package, A0 is a type, and each f is a field found in the type
    // before it.
    assertTrue(tree.contains(
        "    ClassDecl, classDecl: A0\n"
        + "      TypeName, name: Object\n"
        + "      List\n"
        + "        FieldDecl, fieldDecl: f\n"
        + "          TypeName, name: A0\n"
        + "          Dot, name: dot\n"
        + "            PackageName, name: p\n"
        + "            Dot, name: dot\n"
        + "              TypeName, name: A0\n"
        + "              Dot, name: dot\n"
        + "                ExpressionName, name: f\n"
        + "                ExpressionName, name: f\n"), tree);
    assertFalse(tree.contains("ParseName") || tree.contains("AmbiguousName"), tree);
    ClassDecl a0 = prog.getCompUnit(0).getClassDecl(0);
    Dot init = (Dot) ((FieldDecl) a0.getBodyDecl(0)).getExpr();
    Name lastF = ((Dot) ((Dot) init.getRight()).getRight()).getRight();
    // The last f is found as a field of the previous f's type, A0, and its type is A0 again.
    assertSame(a0, lastF.type());
  }

  @Test
  void test2NamesReachMemberClassesThroughTypes() {
    // Level 3 gives member classes Inner1 to Inner3, each nested in the one before.
    Prog prog = Test2.createAST(3);
    prog.traverse();
    String tree = prog.printTree();
    assertTrue(tree.contains(
        "        FieldDecl, fieldDecl: f\n"
        + "          Dot, name: dot\n"
        + "            PackageName, name: comp\n"
        + "            TypeName, name: Object\n"
        + "          Dot, name: dot\n"
        + "            PackageName, name: comp\n"
        + "            Dot, name: dot\n"
        + "              TypeName, name: Object\n"
        + "              Dot, name: dot\n"
        + "                TypeName, name: Inner1\n"
        + "                Dot, name: dot\n"
        + "                  TypeName, name: Inner2\n"
        + "                  Dot, name: dot\n"
        + "                    TypeName, name: Inner3\n"
        + "                    ExpressionName, name: f\n"), tree);
    assertTrue(tree.contains(
        "                        List\n"
        + "                          FieldDecl, fieldDecl: f\n"
        + "                            Dot, name: dot\n"
        + "                              PackageName, name: comp\n"
        + "                              TypeName, name: Object\n"
        + "                            Dot, name: dot\n"
        + "                              PackageName, name: comp\n"
        + "                              Dot, name: dot\n"
        + "                                TypeName, name: Object\n"
        + "                                ExpressionName, name: f\n"), tree);
    ClassDecl object = prog.getCompUnit(0).getClassDecl(0);
    ClassDecl inner3 = object;
    for (int i = 0; i < 3; i++)
      inner3 = ((MemberClassDecl) inner3.getBodyDecl(inner3 == object ? 1 : 0)).getClassDecl();
    Dot init = (Dot) ((FieldDecl) object.getBodyDecl(0)).getExpr();
    // Four Right steps from Dot(comp, Dot(Object, Dot(Inner1, Dot(Inner2, Dot(Inner3, f))))) reach
    // Dot(Inner3, f).
    for (int i = 0; i < 4; i++)
      init = (Dot) init.getRight();
    assertEquals("Inner3", inner3.getname());
    assertSame(inner3, init.getLeft().type());
  }
}
