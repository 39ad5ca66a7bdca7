package bt.media.image.noise;

import java.util.Random;

/**
 * Perlin's gradient noise in 3 dimensions: smooth values in [-1, 1], 0 at the integer lattice points.
 */
public class PerlinNoise {

	/** A fixed permutation of 0..255, twice, so that no index has to wrap. */
	private static final int[] P = new int[512];

	static {
		int[] permutation = new int[256];
		for (int i = 0; i < 256; i++) {
			permutation[i] = i;
		}
		Random random = new Random(1983);
		for (int i = 255; i > 0; i--) {
			int j = random.nextInt(i + 1);
			int t = permutation[i];
			permutation[i] = permutation[j];
			permutation[j] = t;
		}
		for (int i = 0; i < 512; i++) {
			P[i] = permutation[i & 255];
		}
	}

	public static double noise(double x, double y, double z) {
		// the unit cube that contains the point
		int cx = (int) Math.floor(x) & 255;
		int cy = (int) Math.floor(y) & 255;
		int cz = (int) Math.floor(z) & 255;
		// the point's place in the cube
		x -= Math.floor(x);
		y -= Math.floor(y);
		z -= Math.floor(z);
		double u = fade(x), v = fade(y), w = fade(z);
		// hashes of the 8 corners
		int a = P[cx] + cy, aa = P[a] + cz, ab = P[a + 1] + cz;
		int b = P[cx + 1] + cy, ba = P[b] + cz, bb = P[b + 1] + cz;
		return lerp(w,
				lerp(v, lerp(u, grad(P[aa], x, y, z), grad(P[ba], x - 1, y, z)),
						lerp(u, grad(P[ab], x, y - 1, z), grad(P[bb], x - 1, y - 1, z))),
				lerp(v, lerp(u, grad(P[aa + 1], x, y, z - 1), grad(P[ba + 1], x - 1, y, z - 1)),
						lerp(u, grad(P[ab + 1], x, y - 1, z - 1), grad(P[bb + 1], x - 1, y - 1, z - 1))));
	}

	/** 6t^5 - 15t^4 + 10t^3: smooth at both ends */
	private static double fade(double t) {
		return t * t * t * (t * (t * 6 - 15) + 10);
	}

	private static double lerp(double t, double a, double b) {
		return a + t * (b - a);
	}

	/** The dot product of the offset with one of 12 gradient directions chosen by the hash. */
	private static double grad(int hash, double x, double y, double z) {
		int h = hash & 15;
		double u = h < 8 ? x : y;
		double v = h < 4 ? y : (h == 12 || h == 14 ? x : z);
		return ((h & 1) == 0 ? u : -u) + ((h & 2) == 0 ? v : -v);
	}
}
