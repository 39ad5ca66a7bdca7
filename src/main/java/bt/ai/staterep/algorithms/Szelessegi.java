/*
 * Cost-ordered graph search over a Representation. Open nodes sit in a list kept sorted by
 * ascending path cost. The cheapest is removed and tested for the finish condition; otherwise
 * every applicable operator expands it. Already-expanded states are remembered and their
 * successors dropped, while a successor matching an open node replaces that node only when
 * cheaper. Each node links to its parent and to the operator that produced it, so the path can be
 * rebuilt once a finish state is removed, and that node's cost and state are stored for the
 * getters.
 */
package bt.ai.staterep.algorithms;

import bt.ai.staterep.FinishStateChecker;
import bt.ai.staterep.Operator;
import bt.ai.staterep.Representation;
import bt.ai.staterep.State;
import bt.datastruct.dynamicarray.DynamicArray;
import bt.datastruct.linkedlist.LinkedList;
import bt.datastruct.linkedlist.ListElementIterator;

public class Szelessegi
  <OPERATOR extends Operator<OPERATOR,STATE>,
  STATE extends State<STATE>>
{
  /**
   * Search tree node; parent and operator are null only for the root.
   */
  static public class Node<OPERATOR extends Operator<OPERATOR,STATE>,
    STATE extends State<STATE>> {

    protected STATE state;
    protected double      cost;
    protected Node<OPERATOR, STATE> parent;
    protected OPERATOR    operator;

    public Node(STATE state, double cost, Node<OPERATOR,STATE> parent, OPERATOR operator)
    {
      this.state           = state;
      this.cost            = cost;
      this.parent          = parent;
      this.operator        = operator;
    }
  }

  /**
   * Sorted ascending by cost; nodes of equal cost keep their insertion order.
   */
  protected LinkedList<Node<OPERATOR,STATE>> openNodes;

  protected double optimalCost = Double.POSITIVE_INFINITY;
  protected STATE  optimalState;

  protected Representation<OPERATOR,STATE>  representation;
  protected boolean debug;

  public Szelessegi(Representation<OPERATOR,STATE>  representation,
      boolean debug)
  {
    this.representation = representation;
    this.debug = debug;
  }

  /**
   * Walks parent links from the finish node to the root, prepending each operator so the list runs
   * from start to finish; the root contributes nothing.
   */
  protected LinkedList<OPERATOR> convertToOperators(Node<OPERATOR,STATE> node)
  {
    LinkedList<OPERATOR> list = new LinkedList<OPERATOR>();
    while (node.parent != null)
    {
      list.insertAtTheBegin(node.operator);
      node = node.parent;
    }
    return list;
  }

  /**
   * Returns the operator path to the first finish state removed from the open list, or null if the
   * list empties first; optimalCost and optimalState are set only on success.
   */
  public LinkedList<OPERATOR> solute()
  {
    FinishStateChecker<STATE> finishChecker = representation.getFinishStateChecker();
    DynamicArray<OPERATOR> operators = representation.getOperators();

    openNodes =  new LinkedList <Node<OPERATOR,STATE>> ();
    openNodes.insertAtTheBegin(new Node<OPERATOR,STATE>(representation.getInitialState(), 0, null, null));
    LinkedList<STATE> closedStates = new LinkedList<STATE>();

    while (!openNodes.isEmpty())
    {
      Node<OPERATOR,STATE> node = openNodes.removeAtTheBegin();
      STATE state = node.state;
      // The goal test happens on removal, not on generation, so a cheaper path added later still
      // overtakes a costlier finish node.
      if (finishChecker.isFinishState(state))
      {
        optimalCost = node.cost;
        optimalState = state;
        return convertToOperators(node);
      }
      else
      {
        // The state is closed before expansion, so a successor equal to the state itself is
        // already excluded.
        closedStates.insertAtTheEnd(state);
        for (int i = 0; i < operators.size(); i++)
        {
          OPERATOR operator = operators.elementAt(i);
          if (operator.isAdjustableFor(state))
          {
            double distance = operator.getCost(state);
            STATE newState = operator.execute(state);
            boolean closed = false;
            for (ListElementIterator<STATE> cit = closedStates.listElementIterator(); cit.hasNext();)
            {
              if (cit.next().element.equalsState(newState))
              {
                closed = true;
                break;
              }
            }
            // Successors of already-expanded states are dropped, whatever their cost.
            if (closed) continue;


            Node<OPERATOR,STATE> newNode = new Node<OPERATOR,STATE>(
              newState, node.cost + distance, node, operator);

            // Here inserted also means "discard": it becomes true when an open node with the same
            // state is at least as cheap.
            boolean inserted = false;
            for(ListElementIterator<Node<OPERATOR,STATE>> it = openNodes.listElementIterator(); it.hasNext();)
            {
              LinkedList.ListElement<Node<OPERATOR,STATE>> actnode = it.next();
              if (actnode.element.state.equalsState(newState))
              {
                // A cheaper duplicate removes the old entry, then falls through to sorted
                // insertion.
                if (newNode.cost < actnode.element.cost) openNodes.remove(actnode);
                else inserted = true;
                break;
              }
            }

            if (!inserted)
            {
              for(ListElementIterator<Node<OPERATOR,STATE>> it = openNodes.listElementIterator(); it.hasNext();)
              {
                LinkedList.ListElement<Node<OPERATOR,STATE>> actnode = it.next();
                // The new node goes before the first strictly costlier node; with costs 2, 5, 5, 7
                // and a new cost of 5, it lands after both 5s.
                if (newNode.cost < actnode.element.cost)
                {
                  openNodes.insertBefore(actnode, newNode);
                  inserted = true;
                  break;
                }
              }
            }

            // Reached when no costlier node exists or the list is empty.
            if (!inserted) openNodes.insertAtTheEnd(newNode);
          }
        }
      }
    }
    return null;
  }
  public double getOptimalCost()
  {
    return optimalCost;
  }
  public STATE getOptimalState()
  {
    return optimalState;
  }
}
