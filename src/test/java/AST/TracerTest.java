/*
 * Runs each print method with System.out swapped for a buffer, then reads counts back from the
 * report text with a line regex. The tests call Tracer directly, with keys of their own, so the
 * asserted values come from known calls. Totals are compared as the difference from a report
 * printed before the calls.
 */
package AST;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;

/**
 * Each report counts what its trace calls fed it. The counters are shared by every test in the
 * run, so the checks compare a report with the one printed before the calls.
 */
class TracerTest {

  static String report(Runnable print) {
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    // autoflush pushes each println into the buffer. Restoring in finally sends later output back
    // to the real stream even if the print throws.
    System.setOut(new PrintStream(buffer, true));
    try {
      print.run();
    } finally {
      System.setOut(out);
    }
    return buffer.toString();
  }

  /** The count(s) on a report's line for key, or "0" when the line is missing. */
  static String line(String report, String key) {
    // (?m) lets ^ and $ match at each line. The two-space indent and the quoted key match only an
    // entry line, so "  TracerTest.attr: 2, 1" gives "2, 1".
    Matcher m = Pattern.compile("(?m)^  " + Pattern.quote(key) + ": (.*)$").matcher(report);
    return m.find() ? m.group(1) : "0";
  }

  static int count(String report, String key) {
    return Integer.parseInt(line(report, key));
  }

  @Test
  void computeReportCountsCachedAndNotCachedPerAttribute() {
    String before = report(Tracer::printComputeReport);
    Tracer.traceCached(null, "TracerTest.attr", "", "x");
    Tracer.traceCached(null, "TracerTest.attr", "", "x");
    Tracer.traceCacheAbort(null, "TracerTest.attr", "", "x");
    String after = report(Tracer::printComputeReport);
    assertEquals("2, 1", line(after, "TracerTest.attr"));
    String[] totalBefore = line(before, "total").split(", "), totalAfter = line(after, "total").split(", ");
    assertEquals(Integer.parseInt(totalBefore[0]) + 2, Integer.parseInt(totalAfter[0]));
    assertEquals(Integer.parseInt(totalBefore[1]) + 1, Integer.parseInt(totalAfter[1]));
  }

  @Test
  void copyReportCountsCopiesPerNodeClass() {
    CompUnit unit = new CompUnit("p", new List().add(new ClassDecl("A", new ParseName("Object"), new List())));
    String before = report(Tracer::printCopyReport);
    // The full copy of the unit counts one CompUnit and one ParseName, the superclass name; the
    // direct traceCopy adds a second ParseName.
    unit.fullCopy();
    Tracer.traceCopy(new ParseName("x"), "ParseName, name: x");
    String after = report(Tracer::printCopyReport);
    assertEquals(count(before, "CompUnit") + 1, count(after, "CompUnit"));
    assertEquals(count(before, "ParseName") + 2, count(after, "ParseName"));
    int added = 0;
    for (String cls : new String[] {"CompUnit", "List", "ParseName"})
      added += count(after, cls) - count(before, cls);
    assertEquals(count(before, "total") + added, count(after, "total"));
  }

  @Test
  void nestingReportCountsRewritesPerDepthAndTheDeepest() {
    // No before-report is taken. The exact counts assume no other code traced depths 40 or 41, and
    // deepest being 41 assumes nothing deeper.
    Tracer.traceRewrite(40);
    Tracer.traceRewrite(40);
    Tracer.traceRewrite(41);
    String after = report(Tracer::printNestingReport);
    assertEquals(2, count(after, "40"));
    assertEquals(1, count(after, "41"));
    assertEquals(41, count(after, "deepest"));
  }

  @Test
  void inhAttrEvalReportCountsEvaluationsPerEquation() {
    String before = report(Tracer::printInhAttrEvalReport);
    // Three evaluations under one equation key give a count of 3 and raise the total by 3.
    for (int i = 0; i < 3; i++)
      Tracer.traceInhAttrEval(null, "TracerTest.eq", "", "caller");
    String after = report(Tracer::printInhAttrEvalReport);
    assertEquals(3, count(after, "TracerTest.eq"));
    assertEquals(count(before, "total") + 3, count(after, "total"));
  }
}
