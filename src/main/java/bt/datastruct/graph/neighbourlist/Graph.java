/*
 * Stores a graph as a Hashtable that maps each node to a Vector of EdgeEndpoints for its outgoing
 * edges. An undirected edge is written into both endpoints' lists, except a self-loop, which is
 * written once. weight() reports 0 for the same node and positive infinity when there is no edge,
 * and the base hasEdge relies on that. The base edges() walks these lists and removes duplicates
 * through Edge.equals, and cloneGraph rebuilds from that result. neighbours and removeEdge look
 * nodes up directly, so the nodes must already exist.
 */
package bt.datastruct.graph.neighbourlist;

import bt.datastruct.graph.Edge;
import bt.datastruct.graph.EdgeEndpoint;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 *
 * Gráf szomszédsági listákkal.
 */
public class Graph<T> extends bt.datastruct.graph.Graph<T>
    {
    /**
     * Every node is a key, and an isolated node maps to an empty Vector. Hashtable does not accept
     * null nodes.
     */
    protected Hashtable<T, Vector<EdgeEndpoint<T>>> adj; // map<T, vector<EdgeEndpoint<T>>>

    public Graph()
        {
        // With no argument the graph is undirected (iranyitatlan is true).
        this(true);
        }

    public Graph(boolean iranyitatlan)
        {
        super(iranyitatlan);
        adj = new Hashtable<T, Vector<EdgeEndpoint<T>>>();
        }

    /**
     * Returns the stored Vector itself, so changes to it change the graph. Returns null for an
     * unknown node.
     */
    public Vector<EdgeEndpoint<T>> neighbours2(T node) // a modosithato szomszedsagi listat adja vissza
        {
        return adj.get(node);
        }

    @Override
    public int numberOfNodes()
        {
        return adj.size();
        }

    @Override
    public void newNode(T node)
        {
        // Adding an existing node again keeps its current list untouched.
        if (!adj.containsKey(node))
            {
            adj.put(node, new Vector<EdgeEndpoint<T>>());
            }
        }

    @Override
    public void newEdge(T node1, T node2, double weight)
        {
        // Both endpoints are created on demand, so an edge can be added without calling newNode
        // first.
        newNode(node1);
        Vector<EdgeEndpoint<T>> neighbourlist1 = adj.get(node1);
        newNode(node2);
        Vector<EdgeEndpoint<T>> neighbourlist2 = adj.get(node2);
        // Duplicates are not checked. Calling newEdge(1, 2) twice leaves two entries, and weight
        // returns the first one.
        neighbourlist1.addElement(new EdgeEndpoint<T>(node2, weight));
        // In an undirected graph a self-loop such as 6-6 is stored only once.
        if (iranyitatlan && !node1.equals(node2))
            {
            neighbourlist2.addElement(new EdgeEndpoint<T>(node1, weight));
            }
        }

    @Override
    public void removeEdge(T node1, T node2)
        {
        // node1 must exist, because the list is used without a null check.
        Vector<EdgeEndpoint<T>> neighbourlist1 = adj.get(node1);
        // The loop runs backwards so that removing index i does not shift entries not yet visited.
        // Every parallel entry to node2 is removed.
        for (int i = neighbourlist1.size() - 1; i >= 0; i--)
            {
            if (neighbourlist1.get(i).element().equals(node2))
                {
                neighbourlist1.remove(i);
                }
            }
        Vector<EdgeEndpoint<T>> neighbourlist2 = adj.get(node2);
        // The loop initialiser reads the list's size, so node2 must exist even in a directed
        // graph, where the body never runs.
        for (int i = neighbourlist2.size() - 1; iranyitatlan && i >= 0; i--)
            {
            if (neighbourlist2.get(i).element().equals(node1))
                {
                neighbourlist2.remove(i);
                }
            }
        }

    @Override
    public double weight(T node1, T node2)
        {
        // The same node always gives 0, even if no self-loop is stored and even if the node is
        // unknown.
        if (node1.equals(node2))
            {
            return 0;
            }
        Vector<EdgeEndpoint<T>> neighbourlist = adj.get(node1);
        // An unknown start node gives infinity instead of an exception.
        if (neighbourlist == null)
            {
            return Double.POSITIVE_INFINITY;
            }
        for (EdgeEndpoint<T> el : neighbourlist)
            {
            if (el.element().equals(node2))
                {
                return el.weight();
                }
            }
        return Double.POSITIVE_INFINITY;
    }

    @Override
    public Iterator<T> nodes()
        {
        return adj.keySet().iterator();
        }

    /**
     * Throws NullPointerException for a node that is not in the graph.
     */
    @Override
    public Iterator<EdgeEndpoint<T>> neighbours(T node)
        {
        return adj.get(node).iterator();
        }

    @Override
    public Graph<T> transzponalt()
        {
        // The copy is built as directed so each reversed edge is added once. An undirected
        // original already lists 1-2 under both nodes, so the loop adds 2->1 and 1->2, whereas an
        // undirected build would store four entries.
        Graph<T> graph = new Graph<T>(false);
        Iterator<T> nodes = nodes();
        while (nodes.hasNext())
            {
            T node = nodes.next();
            // This keeps nodes that have no edges.
            graph.newNode(node);
            Iterator<EdgeEndpoint<T>> neighbours = neighbours(node);
            while (neighbours.hasNext())
                {
                EdgeEndpoint<T> neighbour = neighbours.next();
                graph.newEdge(neighbour.element(), node, neighbour.weight());
                }
            }
        graph.iranyitatlan = iranyitatlan; // iranyitottkent epul fel, utana atveszi az eredeti jelleget
        return graph;
        }

    @Override
    public Graph<T> cloneGraph()
        {
        // Nodes are copied first so isolated nodes survive. Then edges() supplies each undirected
        // edge once, and newEdge mirrors it again. Parallel entries between the same pair collapse
        // into the first one found.
        Graph<T> graph = new Graph<T>(iranyitatlan);
        Iterator<T> nodes = nodes();
        while (nodes.hasNext())
            {
            T node = nodes.next();
            graph.newNode(node);
            }
        Vector<Edge<T>> edges = edges();
        for (Edge<T> el : edges)
            {
            graph.newEdge(el.element1(), el.element2(), el.weight());
            }
        return graph;
        }

    @Override
    public Graph<T> cloneWithoutEdges()
        {
        Graph<T> graph = new Graph<T>(iranyitatlan);
        Iterator<T> nodes = nodes();
        while (nodes.hasNext())
            {
            T node = nodes.next();
            graph.newNode(node);
            }
        return graph;
        }

    @Override
    public String toString()
        {
        StringBuilder sb = new StringBuilder();
        sb.append("[\n");
        // Prints one line per node, with its neighbours separated by commas and each weight in
        // parentheses when it is not 1. Hashtable order decides the line order.
        for (Enumeration<T> e = adj.keys(); e.hasMoreElements();)
            {
            T key = e.nextElement();
            sb.append("\t");
            sb.append(key);
            sb.append(" -> ");
            Vector<EdgeEndpoint<T>> neighbours = adj.get(key);
            for (int i = 0; i < neighbours.size(); i++)
                {
                if (i > 0)
                    {
                    sb.append(", ");
                    }
                EdgeEndpoint<T> edge = neighbours.elementAt(i);
                sb.append(edge.element());
                if (edge.weight() != 1)
                    {
                    sb.append(" (").append(edge.weight()).append(")");
                    }
                }
            sb.append("\n");
            }
        sb.append("]\n");
        return sb.toString();
    }

    /**
     * Builds a small undirected sample with a self-loop on 6 and prints its lists.
     */
    public static void main(String[] args)
        {
        Graph<Integer> graf = new Graph<Integer>();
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
