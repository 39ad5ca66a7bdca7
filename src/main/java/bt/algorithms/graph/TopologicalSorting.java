/*
 * Orders the nodes of a graph by descending elhagyasiIdopont taken from a MelysegiKereses run and
 * returns them in that order. main applies this to a sample graph that also contains a node with
 * no edges.
 */
package bt.algorithms.graph;

import bt.algorithms.graph.melysegikereses.MelysegiKereses;
import bt.algorithms.graph.melysegikereses.NodeData;
import bt.datastruct.graph.Graph;

import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Vector;

public class TopologicalSorting {
    /**
     * Returns cs2 minus cs1, so a larger elhagyasiIdopont sorts earlier.
     */
    static class Comp<T> implements Comparator<NodeData<T>> {
        public int compare(NodeData<T> cs1, NodeData<T> cs2) {
            return cs2.elhagyasiIdopont - cs1.elhagyasiIdopont;
        }
    }

    public static <T> Vector<T> sort(Graph<T> graph) {
        MelysegiKereses<T> kereses = new MelysegiKereses<T>(graph);
        Hashtable<T, NodeData<T>> nodeData = kereses.search();
        Vector<NodeData<T>> v = new Vector<NodeData<T>>(nodeData.values());
        // Collections.sort is stable, so records with equal elhagyasiIdopont keep their order from
        // Hashtable.values().
        Collections.sort(v, new Comp<T>());
        Vector<T> r = new Vector<T>(v.size());
        for (NodeData<T> cs : v) {
            r.addElement(cs.node);
        }

        return r;
    }

    public static void main(String[] r) {
        Graph<String> graf = new bt.datastruct.graph.neighbourlist.Graph<String>(false);
        graf.newEdge("als\ufffdnadr\ufffdg", "nadr\ufffdg");
        graf.newEdge("als\ufffdnadr\ufffdg", "cip\ufffd");
        graf.newEdge("zokni", "cip\ufffd");
        graf.newEdge("nadr\ufffdg", "\ufffdv");
        graf.newEdge("nadr\ufffdg", "cip\ufffd");
        graf.newEdge("\ufffdv", "zak\ufffd");
        graf.newEdge("nyakkend\ufffd", "zak\ufffd");
        graf.newEdge("ing", "nyakkend\ufffd");
        // Adds a node with no edges, so only newNode puts it in the graph.
        graf.newNode("kar\ufffdra");
        Vector<String> rendezes = sort(graf);
        System.out.println(rendezes);
    }
}
