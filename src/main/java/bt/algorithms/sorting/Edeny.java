/*
 * Sorts a float array in place by bucketing: rendez creates one list per element in B, drops each
 * value into list (int)(n * value), insertion-sorts each list through InsertSorting and copies the
 * lists back into A in bucket order. Values are expected in [0, 1) so every bucket index falls in
 * 0..n-1.
 */
package bt.algorithms.sorting;

import bt.algorithms.sorting.comparing.InsertSorting;

import java.util.Arrays;
import java.util.LinkedList;

public class Edeny 		//Bucket sort
{
	private float[] A;
	private Object[] B;

	public Edeny(float[] A) 
	{
		this.A = A;
		B = new Object[A.length];
	}
	
	public void rendez()
	{
		int n = A.length;

		// bucketok letrehozasa
		for (int i = 0; i < n; ++i)
		{
			B[i] = new LinkedList<Float>();
		}

		// egyes elemeket az uj tombelem ahova tartozik
		for (int i = 0; i < n; i++) 
		{
			// With n = 10, the value 0.78 goes to bucket (int) 7.8 = 7.
			list((int) (n * A[i])).add(A[i]);			//az i-dik ertek az l-edik listaba kerul
		}
		
		// gyujes
		int index = 0;
		for (int i = 0; i < n; i++) 
		{
			LinkedList<Float> list = list(i);
			Float[] array = new Float[list.size()];
			list.toArray(array);
			InsertSorting<Float> sort = new InsertSorting<Float>(array);
			sort.sort();
			for (float f : array) 
			{
				A[index++] = f;
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	private LinkedList<Float> list(int index)
	{
		return (LinkedList<Float>) B[index];
	}

	public static void main(String[] args)
	{
		float[] array = {0.78f,0.17f,0.39f,0.26f,0.72f,0.94f,0.21f,0.12f,0.23f,0.68f};
		
		System.out.println(Arrays.toString(array));
		
		Edeny rendezes = new Edeny(array);
		rendezes.rendez();
		
		System.out.println(Arrays.toString(array));
	}
}
