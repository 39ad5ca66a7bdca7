/*
 * Groups the nodes of a graph into sets. It runs MelysegiKereses, sorts the node records by
 * descending elhagyasiIdopont, and runs a second search on the transposed graph in that node
 * order. Each node then joins the set keyed by the node reached by following elod links to its
 * end. main prints the sets for a small sample graph.
 */
package bt.algorithms.graph;

import bt.algorithms.graph.melysegikereses.MelysegiKereses;
import bt.algorithms.graph.melysegikereses.NodeData;
import bt.datastruct.graph.Graph;

import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

public class ErosenOsszefuggoKomponensek {

    /**
     * Subtracting cs1 from cs2 gives descending order: with values 12 and 5, compare returns 5-12
     * = -7, so 12 comes first.
     */
    static class Comp<T> implements Comparator<NodeData<T>> {
        public int compare(NodeData<T> cs1, NodeData<T> cs2) {
            return cs2.elhagyasiIdopont - cs1.elhagyasiIdopont;
        }
    }

    public static <T> Vector<Set<T>> bontas(Graph<T> graph) {
        MelysegiKereses<T> kereses = new MelysegiKereses<T>(graph);
        Hashtable<T, NodeData<T>> nodeData = kereses.search();
        Vector<NodeData<T>> v = new Vector<NodeData<T>>(nodeData.values());
        Collections.sort(v, new Comp<T>());
        Vector<T> r = new Vector<T>(v.size());
        for (NodeData<T> nd : v) {
            r.addElement(nd.node);
        }

        Graph<T> grafT = graph.transzponalt();
        MelysegiKereses<T> keresesT = new MelysegiKereses<T>(grafT);

        // Passing r fixes the order in which the second search starts from nodes. The grouping
        // below depends on that order.
        Hashtable<T, NodeData<T>> csucsadatokT = keresesT.search(r);
        Hashtable<T, Set<T>> osszefuggoKomponensek = new Hashtable<T, Set<T>>();
        Enumeration<T> nodes = csucsadatokT.keys();
        while (nodes.hasMoreElements()) {
            T node = nodes.nextElement();
            T root = node;
            // The chain is walked again for every node, with no caching. All nodes that share a
            // chain end land in the same set.
            while (csucsadatokT.get(root).elod != null) {
                root = csucsadatokT.get(root).elod;
            }
            Set<T> set = osszefuggoKomponensek.get(root);
            if (set == null) {
                set = new HashSet<T>();
                osszefuggoKomponensek.put(root, set);
            }
            set.add(node);
        }

        // The order of the sets follows Hashtable iteration, not any defined order.
        Vector<Set<T>> res = new Vector<Set<T>>(osszefuggoKomponensek.values());
        return res;
    }

    public static void main(String[] r) {
        Graph<Character> graf = new bt.datastruct.graph.neighbourlist.Graph<Character>(false);
        graf.newEdge('a', 'b');
        graf.newEdge('b', 'e');
        graf.newEdge('e', 'a');
        graf.newEdge('e', 'f');
        graf.newEdge('b', 'f');
        graf.newEdge('f', 'g');
        graf.newEdge('g', 'f');
        graf.newEdge('c', 'g');
        graf.newEdge('c', 'd');
        graf.newEdge('d', 'c');
        graf.newEdge('g', 'h');
        graf.newEdge('d', 'h');
        graf.newEdge('h', 'h');
        Vector<Set<Character>> bontas = bontas(graf);
        System.out.println(bontas);
    }

}
