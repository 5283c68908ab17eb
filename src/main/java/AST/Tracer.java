/*
 * Static counters that the node classes feed during evaluation. Each trace call adds one to the
 * count under its key, and each print method lists one map in key order, followed by a total or
 * the deepest level. The maps are static and are never cleared, so counts add up over every tree
 * built in the same JVM.
 */
package AST;

import java.util.Map;
import java.util.TreeMap;

/**
 * Counts what the attribute evaluation computed, copied, nested and evaluated, and prints it.
 * Only counts are kept, keyed by name, so tracing does not grow the heap.
 */
public class Tracer {
  /**
   * TreeMap keeps each report's lines sorted by key.
   */
  private static final Map<String, Integer> cached = new TreeMap<String, Integer>();
  private static final Map<String, Integer> notCached = new TreeMap<String, Integer>();
  private static final Map<String, Integer> copies = new TreeMap<String, Integer>();
  /**
   * Keyed by nesting depth, so the integer order lists shallow depths first.
   */
  private static final Map<Integer, Integer> rewrites = new TreeMap<Integer, Integer>();
  private static final Map<String, Integer> inhAttrEvals = new TreeMap<String, Integer>();

  public static void traceCached(ASTNode node, String attribute, String params, String value) {
    // merge stores 1 for a new key and otherwise adds 1 to the count already there.
    cached.merge(attribute, 1, Integer::sum);
  }
  public static void traceCacheAbort(ASTNode node, String attribute, String params, String value) {
    notCached.merge(attribute, 1, Integer::sum);
  }
  public static void traceCopy(ASTNode node, String nodeString) {
    copies.merge(node.getClass().getSimpleName(), 1, Integer::sum);
  }
  public static void traceInhAttrEval(ASTNode node, String equation, String params, String caller) {
    inhAttrEvals.merge(equation, 1, Integer::sum);
  }
  /**
   * A rewrite started while depth - 1 others were in progress.
   */
  public static void traceRewrite(int depth) {
    rewrites.merge(depth, 1, Integer::sum);
  }

  public static void printComputeReport() {
    System.out.println("Compute report (attribute: cached, not cached):");
    // Takes the union of the keys of both maps, so an attribute counted in only one of them still
    // gets a line. For example, cached {a: 2} and notCached {a: 1, b: 3} print "a: 2, 1" and "b:
    // 0, 3", then "total: 2, 4". putAll overwrites values, but only the keys are read from this
    // map.
    Map<String, Integer> attributes = new TreeMap<String, Integer>(cached);
    attributes.putAll(notCached);
    int totalCached = 0, totalNotCached = 0;
    for (String attribute : attributes.keySet()) {
      int c = cached.getOrDefault(attribute, 0), n = notCached.getOrDefault(attribute, 0);
      System.out.println("  " + attribute + ": " + c + ", " + n);
      totalCached += c;
      totalNotCached += n;
    }
    System.out.println("  total: " + totalCached + ", " + totalNotCached);
  }
  public static void printCopyReport() {
    System.out.println("Copy report (node class: copies):");
    printCounts(copies);
  }
  public static void printNestingReport() {
    System.out.println("Nesting report (depth: rewrites started):");
    int deepest = 0;
    for (Map.Entry<Integer, Integer> entry : rewrites.entrySet()) {
      System.out.println("  " + entry.getKey() + ": " + entry.getValue());
      // Keys arrive in ascending order, so the last one seen is the deepest; with no rewrites
      // traced this stays 0.
      deepest = entry.getKey();
    }
    System.out.println("  deepest: " + deepest);
  }
  public static void printInhAttrEvalReport() {
    System.out.println("Inherited attribute evaluation report (equation: evaluations):");
    printCounts(inhAttrEvals);
  }
  private static void printCounts(Map<String, Integer> counts) {
    int total = 0;
    for (Map.Entry<String, Integer> entry : counts.entrySet()) {
      System.out.println("  " + entry.getKey() + ": " + entry.getValue());
      total += entry.getValue();
    }
    // The total is summed from the printed lines, so it always equals what the report shows.
    System.out.println("  total: " + total);
  }
}
