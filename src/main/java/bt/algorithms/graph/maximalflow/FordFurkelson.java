/*
 * Computes a maximum flow by augmenting paths. Each round rebuilds a residual graph from the flow
 * table, searches it from s with SzelessegiKereses, and raises flow along the found path to t by
 * the path's smallest residual. The loop stops once t is unreachable, and positive flows are
 * cached as the result.
 */
package bt.algorithms.graph.maximalflow;

import bt.algorithms.graph.szelessegikereses.NodeData;
import bt.algorithms.graph.szelessegikereses.SzelessegiKereses;
import bt.datastruct.graph.Edge;
import bt.datastruct.graph.Graph;
import bt.datastruct.linkedlist.LinkedList;
import bt.datastruct.net.Net;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class FordFurkelson<T> extends MaximalFlow<T> {

    public FordFurkelson(Net<T> net) {
        super(net);
    }

    public Vector<Edge<T>> getMaximalFlow() {
        if (maximalFlow != null) {
            return maximalFlow;
        }

        // Forward entries take their capacity from the edge weight. A zero-capacity reverse entry
        // is added only when the graph has no real reverse edge; a real reverse edge gets its own
        // entry when its turn comes.
        Hashtable<Edge<T>, FlowData> flow = new Hashtable<Edge<T>, FlowData>();
        Vector<Edge<T>> edges = net.graph().edges();
        for (Edge<T> edge : edges) {
            flow.put(edge, new FlowData(edge.weight(), 0));
            if (!net.graph().hasEdge(edge.element2(), edge.element1())) {
                flow.put(new Edge<T>(edge.element2(), edge.element1(), true, (double)0), new FlowData(0, 0));
            }
        }

        boolean fobivas = true;
        while (fobivas) {
            // maradekhalozat epitese
            Graph<T> gf = net.graph().cloneWithoutEdges();
            Enumeration<Edge<T>> flowEdges = flow.keys();
            while (flowEdges.hasMoreElements()) {
                Edge<T> edge = flowEdges.nextElement();
                FlowData fd = flow.get(edge);
                double c = fd.capacity;
                double f = fd.flow;
                double cf = c - f;
                if (cf > 0) {
                    gf.newEdge(edge.element1(), edge.element2(), cf);
                }
            }

            // javito ut keresese
            SzelessegiKereses<T> szelessegiKereses = new SzelessegiKereses<T>(gf, net.getS(), false);
            Hashtable<T, NodeData<T>> szk = szelessegiKereses.search(net.getT());
            NodeData<T> fogyaszto = szk.get(net.getT());
            // An infinite distance to t means no augmenting path remains, which ends the loop.
            if (fogyaszto.distance == Double.POSITIVE_INFINITY) {
                fobivas = false;
            } else {
                // a folyam novelese a javito ut menten
                double cfp = Double.POSITIVE_INFINITY;
                LinkedList<Edge<T>> edgeList = szelessegiKereses.getWayEdges(szk, net.getT());
                Iterator<Edge<T>> edgeIterator = edgeList.iterator();
                while (edgeIterator.hasNext()) {
                    Edge<T> el = edgeIterator.next();
                    // The step is the smallest residual on the path: residuals 16, 12 and 20 along
                    // s→v1→v3→t give 12.
                    if (cfp > el.weight()) {
                        cfp = el.weight();
                    }
                }

                edgeIterator = edgeList.iterator();
                while (edgeIterator.hasNext()) {
                    Edge<T> edge = edgeIterator.next();
                    FlowData fauv = flow.get(new Edge<T>(edge.element1(), edge.element2(), true, (double)0));
                    fauv.flow = fauv.flow + cfp;
                    // atmeneti folyam az ellenkezo iranyban is
                    FlowData favu = flow.get(new Edge<T>(edge.element2(), edge.element1(), true, (double)0));
                    // The reverse entry is set to the negated forward flow rather than
                    // decremented. If v1→v3 carries 12, v3→v1 holds -12 with residual 12; pushing
                    // 4 along v3→v1 makes it -8 and the forward flow 8.
                    favu.flow = -fauv.flow;
                }
            }
        }

        maximalFlow = new Vector<Edge<T>>();
        Enumeration<Edge<T>> flowEdges = flow.keys();
        while (flowEdges.hasMoreElements()) {
            Edge<T> edge = flowEdges.nextElement();
            FlowData fd = flow.get(edge);
            // Only positive flows are reported, so reverse entries and unused edges are left out.
            if (fd.flow > 0) {
                maximalFlow.addElement(new Edge<T>(edge.element1(), edge.element2(), true, fd.flow));
            }
        }
        return maximalFlow;
    }

    /**
     * Builds a sample net and prints the flow edges and their total.
     */
    public static void main(String[] args) {
        Graph<String> graf = new bt.datastruct.graph.neighbourlist.Graph<String>(false);
        graf.newEdge("s", "v1", 16);
        graf.newEdge("s", "v2", 13);
        graf.newEdge("v1", "v2", 10);
        graf.newEdge("v1", "v3", 12);
        graf.newEdge("v2", "v1", 4);
        graf.newEdge("v2", "v4", 14);
        graf.newEdge("v3", "v2", 9);
        graf.newEdge("v3", "t", 20);
        graf.newEdge("v4", "v3", 7);
        graf.newEdge("v4", "t", 4);
        Net<String> h = new Net<String>(graf, "s", "t");
        FordFurkelson<String> ff = new FordFurkelson<String>(h);
        Vector<Edge<String>> elek = ff.getMaximalFlow();
        System.out.println(elek);
        System.out.println(new StringBuilder("Maximalis folyam nagysag: ")
            .append(ff.getMaximalFlowValue())
            .toString());
    }

}
