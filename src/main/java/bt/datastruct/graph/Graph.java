package bt.datastruct.graph;

import java.util.Iterator;
import java.util.Vector;

/**
 *
 * Gráf.
 */
public abstract class Graph<T>
    {
    /**
     * True means undirected, the opposite of iranyitott().
     */
    protected boolean iranyitatlan;

    /**
    * Létrehoz egy gráfot. A paraméter <code>false</code>, ha irányított, és
    * <code>true</code>, ha irányítatlan gráfot létrehozni.
    */
    public Graph(boolean iranyitatlan)
        {
        this.iranyitatlan = iranyitatlan;
        }

    /**
    * Visszaadja, hogy irányított-e a gráf.
    */
    public boolean iranyitott()
        {
        return !iranyitatlan;
        }

    /**
    * Visszaadja a gráf csúcsainak a számát.
    */
    public abstract int numberOfNodes();

    /**
    * Hozzáadja az új csúcsot a gráfhoz, de csak akkor, ha még nincs benne.
    */
    public abstract void newNode(T node);

    /**
    * Élet szúr be a csúcsok között. Az él az él első eleméből indul, a
    * másodikba érkezik. Ha a gráf irányítatlan, az él kezdőpontja és végpontja
    * felcserélhető.
    */
    public void newEdge(T node1, T node2)
        {
        // An unweighted edge gets weight 1, which toString methods then leave out.
        newEdge(node1, node2, 1);
        }

    /**
    * Súlyozott élet szúr be a csúcsok között. Az él az él első elemből indul,
    * a másodikba érkezik. Ha a gráf irányítatlan, az él kezdőpontja és
    * végpontja felcserélhető.
    */
    public abstract void newEdge(T node1, T node2, double weight);

    /**
    * Törli az élet a csúcsok között. Ha a gráf irányítatlan, az él kezdőpontja
    * és végpontja felcserélhető.
    */
    public abstract void removeEdge(T node1, T node2);

    /**
    * Visszaadja a csúcsok között menő él súlyát. Ha nincs él, visszaadja a
    * plusz végtelent.
    */
    public abstract double weight(T node1, T node2);

    /**
    * Eldönti, hogy van-e él a csúcsok között. Ha a gráf irányítatlan, az él
    * kezdőpontja és végpontja felcserélhető.
    */
    public boolean hasEdge(T node1, T node2)
        {
        // This relies on weight() returning +infinity for a missing edge. Both subclasses report 0
        // for a node with itself, so hasEdge(x, x) is true even without a loop.
        if (weight(node1, node2) != Double.POSITIVE_INFINITY)
            {
            return true;
            }
        return false;
    }

    /**
    * Csúcsok iterátorát adja vissza.
    */
    public abstract Iterator<T> nodes();

    /**
    * Kilépő élek iterátorát adja vissza.
    */
    public abstract Iterator<EdgeEndpoint<T>> neighbours(T node);

    /**
    * Összegyűjti az éleket. Minden él az első elemből indul, és a másodikhoz
    * érkezik.
    */
    public Vector<Edge<T>> edges()
        {
        Vector<Edge<T>> edges = new Vector<Edge<T>>();
        Iterator<T> nodes = nodes();
        while (nodes.hasNext())
            {
            T node = nodes.next();
            Iterator<EdgeEndpoint<T>> neighbours = neighbours(node);
            while (neighbours.hasNext())
                {
                EdgeEndpoint<T> ende = neighbours.next();
                // The edge takes the graph's directedness, so in an undirected graph the entries a
                // -> b and b -> a become equal Edges.
                Edge<T> edge = new Edge<T>(node, ende.element(), iranyitott(), ende.weight);
                // This keeps only one of each equal pair. Parallel edges collapse into the first
                // one met, with its weight. The contains check is linear, so collecting E edges
                // costs about E*E comparisons.
                if (!edges.contains(edge))
                    {
                    edges.add(edge);
                    }
                }
            }
        return edges;
    }

    /**
    * Visszaadja a gráf transzponáltját.
    */
    public abstract Graph<T> transzponalt();

    /**
    * A gráf egy mélymásolatát adja vissza.
    */
    public abstract Graph<T> cloneGraph();

    /**
    * A gráfnak csak a csúcsait tartalmazó másolatát adja vissza
    * (élek nélkül).
    */
    public abstract Graph<T> cloneWithoutEdges();

    }
