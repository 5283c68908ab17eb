/*
 * Builds the TestDotList AST for the nesting level given as the only argument, calls traverse,
 * then prints the Tracer compute report, the tree and three more Tracer reports.
 */
import AST.Prog;
import AST.Tracer;

public class CountTest {
	public static void main(String args[]) {
		if(args.length != 1) {
			System.err.println("Usage: java CountTest nestingLevel");
			System.exit(1);
		}
		int nestingLevel = Integer.parseInt(args[0]);
		System.out.println("Using nesting level: "+nestingLevel);

		Prog ast = TestDotList.createAST(nestingLevel);
		ast.traverse();
		Tracer.printComputeReport();
		System.out.print("Computed AST:\n" + ast.printTree());
		Tracer.printCopyReport();
		Tracer.printNestingReport();
		Tracer.printInhAttrEvalReport();
	}
}
