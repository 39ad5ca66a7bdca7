/*
 * Stores a graph over nodes numbered 1 to n in a square matrix, where matrix[i-1][j-1] is the
 * weight from i to j. Positive infinity means there is no edge, and the diagonal starts at 0. The
 * number of nodes is fixed when the graph is created, and newNode only checks the bound. An
 * undirected edge is written into both mirrored cells. neighbours scans one row, skipping infinite
 * cells and the diagonal, so self-loops do not appear in it or in edges().
 */
package bt.datastruct.graph.nodematrix;

import bt.datastruct.graph.EdgeEndpoint;

import java.util.Iterator;
import java.util.Vector;

/**
 *
 * Gráf csúcsmátrixszal.
 */
public class Graph extends bt.datastruct.graph.Graph<Integer>
    {
    /**
     * The matrix is n by n. Every method uses matrix.length for both dimensions.
     */
    protected double[][] matrix;

    public Graph(int numberOfNodes)
        {
        // With only a size given, the graph is undirected.
        this(numberOfNodes, true);
        }

    public Graph(int numberOfNodes, boolean iranyitatlan)
        {
        super(iranyitatlan);
        // a csucsok 1-tol n-ig szamozodnak; az atlo 0, a tobbi vegtelen (nincs el)
        matrix = new double[numberOfNodes][];
        for (int i = 0; i < numberOfNodes; i++)
            {
            matrix[i] = new double[numberOfNodes];
            for (int j = 0; j < numberOfNodes; j++)
                {
                matrix[i][j] = (i == j) ? 0 : Double.POSITIVE_INFINITY;
                }
            }
        }

    /**
    * Visszaadja a gráf csúcsmátrixát.
    */
    public double[][] matrix()
        {
        // Returns the internal array itself, so writes to it change the graph directly.
        return matrix;
        }

    /**
    * Beállítja a gráf csúcsmátrixát.
    */
    public void matrix(double[][] matrix)
        {
        // Replaces the matrix without checks, and numberOfNodes then follows the new length. Other
        // methods assume the new matrix is square.
        this.matrix = matrix;
        }

    @Override
    public int numberOfNodes()
        {
        return matrix.length;
        }

    @Override
    public void newNode(Integer node)
        {
        // The graph cannot grow. With 6 nodes, newNode(7) throws and newNode(6) does nothing.
        if (node > matrix.length)
            {
            throw new IllegalArgumentException("Nem lehet uj csucsot hozzaadni");
            }
        }

    @Override
    public void newEdge(Integer node1, Integer node2, double weight)
        {
        // Node numbers map to indexes by subtracting 1. Writing a cell overwrites it, so there are
        // no parallel edges and a later weight replaces the earlier one.
        matrix[node1 - 1][node2 - 1] = weight;
        if (iranyitatlan && !node1.equals(node2)) // ha a saját csúcsba mutat a saját csúcsának (például 6-6) él, akkor csak egyszer hajtódjon végre ez a parancs
            {
            matrix[node2 - 1][node1 - 1] = weight;
            }
        }

    @Override
    public void removeEdge(Integer node1, Integer node2)
        {
        matrix[node1 - 1][node2 - 1] = Double.POSITIVE_INFINITY;
        if (iranyitatlan && !node1.equals(node2))
            {
            matrix[node2 - 1][node1 - 1] = Double.POSITIVE_INFINITY;
            }
        }

    @Override
    public double weight(Integer node1, Integer node2)
        {
        // Gives 0 on the diagonal unless a self-loop was written there, and infinity where there
        // is no edge, which is what hasEdge tests.
        return matrix[node1 - 1][node2 - 1];
        }

    @Override
    public Iterator<Integer> nodes()
        {
        // Builds a new list of 1..n on every call.
        Vector<Integer> nodes = new Vector<Integer>(matrix.length);
        for (int i = 1; i <= matrix.length; i++)
            {
            nodes.addElement(i); // a csucsok 1-tol szamozodnak
            }
        return nodes.iterator();
        }

    @Override
    public Iterator<EdgeEndpoint<Integer>> neighbours(Integer node)
        {
        Vector<EdgeEndpoint<Integer>> v = new Vector<EdgeEndpoint<Integer>>();
        // Example: if row 2 is [1, 0, 1, inf, inf, inf], the result holds endpoints 1 and 3 with
        // weight 1.
        double[] neighbours = matrix[node - 1];
        for (int i = 0; i < neighbours.length; i++)
            {
            if (neighbours[i] != Double.POSITIVE_INFINITY && i != node - 1) // van el, es nem a sajat csucsba mutat
                {
                v.addElement(new EdgeEndpoint<Integer>(i + 1, neighbours[i])); // i+1 -> csúcsmátrix helyes ábrázolásához
                }
            }
        return v.iterator();
        }

    @Override
    public Graph transzponalt()
        {
        // Swapping the indexes reverses every edge. An undirected matrix is symmetric, so its
        // transpose equals the original.
        Graph graph = new Graph(matrix.length, iranyitatlan);
        for (int i = 0; i < matrix.length; i++)
            {
            for (int j = 0; j < matrix.length; j++)
                {
                graph.matrix[j][i] = matrix[i][j];
                }
            }
        return graph;
        }

    @Override
    public Graph cloneGraph()
        {
        Graph graph = new Graph(matrix.length, iranyitatlan);
        for (int i = 0; i < matrix.length; i++)
            {
            // Each row is copied into the clone's own fresh array, so later edits to either graph
            // do not affect the other.
            System.arraycopy(matrix[i], 0, graph.matrix[i], 0, matrix.length);
        }
        return graph;
        }

    @Override
    public Graph cloneWithoutEdges()
        {
        // Same size and direction, with every cell infinite except the diagonal of 0.
        return new Graph(matrix.length, iranyitatlan);
        }

    @Override
    public String toString()
        {
        StringBuilder sb = new StringBuilder();
        // Prints a header of column numbers, then one tab-separated row per node, with "-" where
        // there is no edge.
        for (int j = 0; j < matrix.length; j++)
            {
            sb.append("\t").append(j+1);
            }
        sb.append("\n");
        for (int i = 0; i < matrix.length; i++)
            {
            sb.append(i+1);
            for (int j = 0; j < matrix.length; j++)
                {
                sb.append("\t");
                if (matrix[i][j] == Double.POSITIVE_INFINITY)
                    {
                    sb.append("-");
                    }
                else
                    {
                    sb.append(matrix[i][j]);
                    }
                }
            sb.append("\n");
            }
        return sb.toString();
    }

    public static void main(String[] args)
        {
        // The 6-6 self-loop replaces the diagonal 0 of node 6 with 1.0 in the printout.
        Graph graf = new Graph(6);
        graf.newEdge(1, 2);
        graf.newEdge(1, 5);
        graf.newEdge(2, 3);
        graf.newEdge(2, 4);
        graf.newEdge(2, 5);
        graf.newEdge(3, 4);
        graf.newEdge(4, 5);
        graf.newEdge(6, 6);
        System.out.println(graf);
        }

    }
