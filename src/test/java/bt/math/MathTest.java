package bt.math;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import bt.math.algebra.Complex;
import bt.math.algebra.FFT;
import bt.math.algebra.IFFT;
import bt.math.algebra.LinearSystemOfEquations;
import bt.math.algebra.Matrix;
import bt.math.geometry.GVector;
import bt.math.geometry.g2d.NearestPoints;
import bt.math.geometry.g2d.Szakasz2D;
import bt.math.geometry.g2d.Triangle;
import bt.math.geometry.g2d.konvexburok.GrahamPasztazas;
import bt.math.geometry.g2d.konvexburok.JarvisMeneteles;
import bt.math.geometry.g2d.triangulation.Delaunay;
import bt.math.geometry.g3d.Line3D;
import bt.math.numbertheory.GCD;
import bt.math.numbertheory.LinearCongruency;
import bt.math.numbertheory.Power;
import bt.math.numbertheory.PrimeTest;
import bt.math.opresearch.assignment.HungarianMethod;
import bt.math.opresearch.lp.RESULT;
import bt.math.opresearch.lp.TwoPhaseSimplexMethod;
import bt.math.opresearch.lp.task.general.Condition;
import bt.math.opresearch.lp.task.general.ObjectiveFunction;
import bt.math.opresearch.transportation.MinimalCost;
import bt.math.opresearch.transportation.TransportationSimplex;

public class MathTest
{
	@Test
	public void lupSolveAndDeterminant()
	{
		Matrix a = new Matrix(3, 3);
		a.setElements(0, 1, 2, 0);
		a.setElements(1, 3, 5, 4);
		a.setElements(2, 5, 6, 3);
		assertArrayEquals(new double[] { 0.5, -0.2, 3 }, new LinearSystemOfEquations(a).solute(new double[] { 0.1, 12.5, 10.3 }), 1e-9);
		Matrix b = new Matrix(3, 3);
		b.setElements(0, 0, 0, 1);
		b.setElements(1, 2, 0, 1);
		b.setElements(2, 0, 3, 1);
		assertEquals(6.0, b.determinant(), 1e-9);
	}

	@Test
	public void fftRoundTrip()
	{
		double[] d = { 1, 2, 3, 4, 0, -1, 5, 2 };
		Complex[] back = new IFFT(new FFT(d).transzformal()).transzormal();
		for (int i = 0; i < d.length; i++) {
			assertEquals(d[i], back[i].real, 1e-9);
			assertEquals(0, back[i].imaginary, 1e-9);
		}
	}

	protected static List<GVector> points()
	{
		double[][] xy = { { 14, 7 }, { 15, 8 }, { 19, 1 }, { 12, 8 }, { 17, 5 }, { 16, 7 }, { 11, 5 }, { 10, 0 }, { 18, 2 }, { 6, 6 }, { 9, 7 }, { 13, 18 }, { 20, 3 } };
		List<GVector> q = new ArrayList<GVector>();
		for (double[] p : xy) {
			q.add(new GVector(p));
		}
		return q;
	}

	@Test
	public void convexHullAndNearestPoints()
	{
		String hull = "{(10.0, 0.0), (19.0, 1.0), (20.0, 3.0), (13.0, 18.0), (6.0, 6.0)}";
		assertEquals(hull, GrahamPasztazas.konvexBurok(points()).toString());
		assertEquals(hull, JarvisMeneteles.konvexBurok(points()).toString());
		Szakasz2D nearest = NearestPoints.nearestPoints(points());
		assertEquals(Math.sqrt(2), nearest.length(), 1e-9);
	}

	@Test
	public void delaunayTrianglesAndPointsOnA3DLine()
	{
		List<GVector> quadrangle = new ArrayList<GVector>();
		quadrangle.add(new GVector(0, 0));
		quadrangle.add(new GVector(4, 0));
		quadrangle.add(new GVector(5, 3));
		quadrangle.add(new GVector(0, 2));
		List<Triangle> triangles = Delaunay.triangulation(quadrangle);
		assertEquals(2, triangles.size());
		assertEquals(11, triangles.get(0).calculateArea() + triangles.get(1).calculateArea(), 1e-9);
		// three points on a line make no triangle
		List<GVector> fan = new ArrayList<GVector>();
		fan.add(new GVector(0, 0));
		fan.add(new GVector(1, 0));
		fan.add(new GVector(2, 0));
		fan.add(new GVector(1, 1));
		triangles = Delaunay.triangulation(fan);
		assertEquals(2, triangles.size());
		assertEquals(0.5, triangles.get(0).calculateArea(), 1e-9);
		assertEquals(0.5, triangles.get(1).calculateArea(), 1e-9);

		Line3D line = new Line3D(new GVector(1, 2, 3), new GVector(0.1, 0.2, 0.3));
		assertTrue(line.fit(new GVector(1 + 0.1 * 3, 2 + 0.2 * 3, 3 + 0.3 * 3)));
		assertFalse(line.fit(new GVector(1.1, 2.2, 3.4)));
	}

	@Test
	public void numberTheory()
	{
		assertEquals(6, GCD.euklidesz(-12, 18));
		GCD.Result r = GCD.extendedEuklidesz(99, 78);
		assertEquals(3, r.d);
		assertEquals(3, 99 * r.x + 78 * r.y);
		assertEquals("[95, 45]", LinearCongruency.solve(14, 30, 100).toString());
		assertEquals(1, Power.power(7, 560, 561));
		assertEquals(4, Power.power(2, 10, 1020));
		assertTrue(PrimeTest.millerRabin(32771, 5));
		assertTrue(PrimeTest.millerRabin(1000003, 5));
		assertFalse(PrimeTest.millerRabin(561, 5));
		assertFalse(PrimeTest.pseudoprime(321));
	}

	@Test
	public void assignmentLinearProgramAndTransportation()
	{
		bt.math.opresearch.assignment.task.Task assignment = new bt.math.opresearch.assignment.task.Task(4, 4);
		assignment.setCosts(0, new double[] { 14, 5, 8, 7 });
		assignment.setCosts(1, new double[] { 2, 12, 6, 5 });
		assignment.setCosts(2, new double[] { 7, 8, 3, 9 });
		assignment.setCosts(3, new double[] { 2, 4, 6, 10 });
		double cost = 0;
		for (bt.math.opresearch.assignment.BaseSolution.Variable v : new HungarianMethod(assignment, false).solute()) {
			cost += assignment.getCosts()[v.i][v.j];
		}
		assertEquals(15, cost, 0);

		bt.math.opresearch.lp.task.general.Task lp = new bt.math.opresearch.lp.task.general.Task(new ObjectiveFunction(new bt.math.algebra.Vector(2, 3), true), 3);
		lp.addCondition(new Condition(new bt.math.algebra.Vector(0.5, 0.25), Condition.TYPE.LESSEQUALS, 4));
		lp.addCondition(new Condition(new bt.math.algebra.Vector(1, 3), Condition.TYPE.GREATEREQUALS, 20));
		lp.addCondition(new Condition(new bt.math.algebra.Vector(1, 1), Condition.TYPE.EQUALS, 10));
		TwoPhaseSimplexMethod simplex = new TwoPhaseSimplexMethod(lp, false);
		assertEquals(RESULT.OPTIMUM_REACHED, simplex.solute());
		assertEquals("[0.0; 10.0]", simplex.getSolution().toString());

		bt.math.opresearch.transportation.task.Task transport = new bt.math.opresearch.transportation.task.Task(new int[] { 61, 49, 90 }, new int[] { 52, 68, 80 });
		transport.setCosts(0, new double[] { 26, 23, 10 });
		transport.setCosts(1, new double[] { 14, 13, 21 });
		transport.setCosts(2, new double[] { 16, 17, 29 });
		double transportCost = 0;
		for (bt.math.opresearch.transportation.BaseSolution.Variable v : new TransportationSimplex(transport, new MinimalCost().generate(transport), false).solute()) {
			transportCost += v.value * transport.getCosts()[v.i][v.j];
		}
		assertEquals(2877, transportCost, 1e-9);
		String transportLP = transport.convertToLPTask().toString();
		assertTrue(transportLP.contains("[0.0; 0.0; 0.0; 1.0; 1.0; 1.0; 0.0; 0.0; 0.0] * X <= 49.0"));
		assertTrue(transportLP.contains("[0.0; 1.0; 0.0; 0.0; 1.0; 0.0; 0.0; 1.0; 0.0] * X = 68.0"));
	}
}
