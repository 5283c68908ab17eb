/*
 * Builds the TestNestedDotList AST for the nesting level given as the only argument, calls
 * traverse and prints just the Tracer compute report.
 */
import AST.Prog;
import AST.Tracer;

public class CountTestNested {
	public static void main(String args[]) {
		if(args.length != 1) {
			System.err.println("Usage: java CountTestNested nestingLevel");
			System.exit(1);
		}
		int nestingLevel = Integer.parseInt(args[0]);
		System.out.println("Using nesting level: "+nestingLevel);

		Prog ast = TestNestedDotList.createAST(nestingLevel);
		ast.traverse();
		Tracer.printComputeReport();
	}
}
