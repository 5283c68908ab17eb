/*
 * Times the traverse call on TestDotList ASTs and measures the heap it adds. N warm-up runs are
 * printed and discarded, then K runs are recorded and summarized as a mean, a sample standard
 * deviation and a 95% confidence interval. Each run builds a fresh AST and forces a collection
 * before the baseline is taken, so AST creation stays outside both figures.
 */
import AST.Prog;

public class MeasureTest {

	public static final int N = 15;            // initial ignored runs

	/**
	 * Compiler.disable is called at the end of warm-up iteration N-M, that is i = 10, so
	 * iterations 11 to 14 and all K measured runs come after it.
	 */
	public static final int M = 5;
	public static final int K = 20;            // number of measurements

	private static double t = 2.09;       // if 95% confidence and measurements k=20 (for 99% 2.86)

	public static void main(String args[]) {
		if(args.length != 1) {
			System.err.println("Usage: java MeasureTest nestingLevel");
			System.exit(1);
		}
		int nestingLevel = Integer.parseInt(args[0]);
		System.out.println("Using nesting level: "+nestingLevel);

		long time[] = new long[K];
		long mem[] = new long[K];

		System.gc();
		Runtime runtime = Runtime.getRuntime();

		// ignore first runs
		for(int i = 0; i < N; i++) {
			Prog ast = TestDotList.createAST(nestingLevel);
			System.gc();
			long preMem = (runtime.totalMemory() - runtime.freeMemory());
			long preTime = System.currentTimeMillis();
			ast.traverse();	
			long postTime = System.currentTimeMillis();
			// Subtracting the end time leaves the elapsed milliseconds negated, hence the minus
			// sign when printing and storing.
			preTime -= postTime;
			// Used heap after traverse minus the baseline, divided by 1000 and shown as kb; a
			// collection during traverse can make it negative.
			long postMem = (runtime.totalMemory() - runtime.freeMemory() - preMem)/1000;	
			System.out.println("pre: time[" + i + "]: " + (-preTime) +
					" ms, mem[" + i + "]: " + postMem + " kb");

			if(i == N-M)
				Compiler.disable();
		}

		for(int i = 0; i < K; i++) {
			Prog ast = TestDotList.createAST(nestingLevel);
			// NB!!! Add createAST to traverse calls to measure it!
			System.gc();
			long preMem = (runtime.totalMemory() - runtime.freeMemory());
			long preTime = System.currentTimeMillis();
			ast.traverse();
			long postTime = System.currentTimeMillis();
			preTime -= postTime;
			long postMem = (runtime.totalMemory() - runtime.freeMemory() - preMem)/1000;				
			time[i] = -preTime;
			mem[i] = postMem;
			System.out.println("time[" + i + "]: " + time[i] +
					" ms, mem[" + i + "]: " + mem[i] + " kb");
		}
		// Called only once all K measured runs are done.
		Compiler.enable();

		long sumTime = 0; 
		long sumMem = 0; 
		for(int i = 0; i < time.length; i++) {
			sumTime = sumTime + time[i];
			sumMem = sumMem + mem[i];
		}
		double averageTime = sumTime * 1.0 / time.length;
		double averageMem = sumMem* 1.0 / mem.length;

		// sample standard deviation: sqrt( sum((x_i - mean)^2) / (k-1) )
		double stTime = 0.0;
		double stMem = 0.0;
		for(int i = 0; i < time.length; i++) {
			stTime += Math.pow(time[i]-averageTime, 2); 
			stMem += Math.pow(mem[i]-averageMem, 2);
		}
		// Divides by K-1 rather than K, so with K = 20 the squared deviations are divided by 19.
		double deviationTime = Math.sqrt(stTime /(K-1));
		double deviationMem = Math.sqrt(stMem/(K-1));

		// Bounds are mean ± t·s/√K; for example, mean 100 and s 10 give 100 ± 2.09·10/4.47, about
		// 100 ± 4.67.
		double timeHigh = averageTime + t*(deviationTime/Math.sqrt(K));
		double timeLow = averageTime - t*(deviationTime/Math.sqrt(K));
		double memHigh = averageMem + t*(deviationMem/Math.sqrt(K));
		double memLow = averageMem - t*(deviationMem/Math.sqrt(K));
		System.out.println("Confidence level: 95%");
		// The +/- figure printed is the standard deviation itself, while the bracket holds the
		// narrower interval mean ± t·s/√K.
		System.out.println("time: " + averageTime +
				" +/- " + deviationTime + " [" + timeLow + "," + timeHigh + "]");
		System.out.println("mem: " + averageMem +
				" +/- " + deviationMem + " ["+memLow+","+memHigh+"]");
	}
}
