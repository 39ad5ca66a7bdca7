/*
 * Depth-first backtracking search over a Representation. The current path is a list of Node
 * objects, and each remembers the index of the last operator tried from it, so returning to a node
 * resumes with the next operator. solute returns the first path it finds to a finish state. With
 * findOptimum it keeps searching instead, tightens the cost limit to each cheaper solution, and
 * reports that solution to the listener. An optional repeat-state check against the path, and a
 * cost limit, prune branches; the best result is kept in the fields that getOptimalCost and
 * getOptimalState read.
 */
package bt.ai.staterep.algorithms;

import bt.ai.staterep.FinishStateChecker;
import bt.ai.staterep.Operator;
import bt.ai.staterep.Representation;
import bt.ai.staterep.State;
import bt.datastruct.dynamicarray.DynamicArray;
import bt.datastruct.linkedlist.Iterator;
import bt.datastruct.linkedlist.LinkedList;


public class Backtrack
  <OPERATOR extends Operator<OPERATOR,STATE>,
  STATE extends State<STATE>>
{
  /**
   * Path entry holding the reached state and the accumulated cost from the start; currentOperator
   * stays -1 until the first operator is tried.
   */
  static public class Node<STATE extends State<STATE>> {

    protected STATE state;
    protected int  currentOperator;
    protected double cost;

    public Node(STATE state, double cost) {
      this.state           = state;
      this.cost            = cost;
      this.currentOperator = -1;
    }


    public String toString() {
      return Integer.toString(currentOperator);
    }
  }

  protected Representation<OPERATOR,STATE>  representation;
  /**
   * When false, any successor equal to a state already on the current path is skipped, so the
   * search never walks a cycle.
   */
  protected boolean disableCheckCircle = false;
  /**
   * -1 means no limit; otherwise a step is pruned when the resulting path cost would reach or
   * exceed this value.
   */
  protected double    costLimit = -1;

  protected LinkedList<OPERATOR> optimum = null;
  protected STATE                optimalState = null;
  protected double               optimalCost = Double.POSITIVE_INFINITY;

  protected boolean debug;
  protected SolutionListener<OPERATOR,STATE> listener = null;

  public Backtrack(Representation<OPERATOR,STATE>  representation,
      boolean debug)
  {
    this.representation = representation;
    this.debug = debug;
  }

  public void setListener(SolutionListener<OPERATOR,STATE> listener)
  {
    this.listener = listener;
  }


  public void enableCheckCircle()
  {
    disableCheckCircle = false;
  }
  public void disableCheckCircle()
  {
    disableCheckCircle = true;
  }
  public void setCostLimit(double costLimit)
  {
    this.costLimit = costLimit;
    // Setting a limit also switches off the repeat-state check; calling enableCheckCircle
    // afterwards turns it back on.
    disableCheckCircle();
  }

  /**
   * Each node except the last holds the index of the operator that produced the next node. The
   * final node is still -1 because it was never expanded, so it adds nothing. For example, indices
   * 2, 0, -1 yield operators 2 then 0.
   */
  protected LinkedList<OPERATOR> convertToOperators(LinkedList<Node<STATE>> way,
      DynamicArray<OPERATOR> operators)
  {
    LinkedList<OPERATOR> list = new LinkedList<OPERATOR>();
    Iterator<Node<STATE>> it = way.iterator();
    while (it.hasNext())
    {
      Node<STATE> node = it.next();
      if (node.currentOperator != -1)
      {
        list.insertAtTheEnd(operators.elementAt(node.currentOperator));
      }
    }
    return list;
  }

  /**
   * Returns the operator sequence from the initial state, or null when no finish state is reached
   * within the limits; with findOptimum, the cheapest path found is returned.
   */
  public LinkedList<OPERATOR> solute(boolean findOptimum)
  {
    FinishStateChecker<STATE> finishChecker = representation.getFinishStateChecker();
    DynamicArray<OPERATOR> operators = representation.getOperators();

    LinkedList<Node<STATE>> way = new LinkedList <Node<STATE>> ();
    // The root starts at cost 0 with no operator applied yet.
    Node<STATE> node = new Node<STATE>(representation.getInitialState(), 0);
    way.insertAtTheEnd(node);

    // Each pass either handles a finish state or advances the last node on the path to its next
    // usable operator.
    for (;;)
    {
      STATE state = node.state;
      if (debug)
      {
        System.out.println("\nSTATE:\n");
        System.out.println(state);
        System.out.println("\nLast used operator: " + node.currentOperator);
      }
      if (finishChecker.isFinishState(state))
      {
        if (debug) System.out.println("SOLUTED, cost: " + node.cost);
        if (findOptimum)
        {
          if (optimalCost > node.cost)
          {
            optimum = convertToOperators(way, operators);
            optimalCost = node.cost;
            optimalState = state;
            if (listener != null) listener.solution(optimum, state, optimalCost);
            // From now on only strictly cheaper paths survive. For example, after a solution of
            // cost 7, a node at cost 5 cannot apply an operator costing 2.
            costLimit = node.cost;
          }
          // Drop the finish node and resume its parent, whose currentOperator then moves on to the
          // next index.
          way.removeAtTheEnd();
          if (way.isEmpty()) return optimum;
          node = way.lastElement();
        }
        else return convertToOperators(way, operators);
      }
      else
      {
        for (;;)
        {
          // Advance to the next operator index; a fresh node starts at -1, so its first try is
          // index 0.
          node.currentOperator++;
          boolean costLimitReached = false;
          if (node.currentOperator < operators.size())
          {
            OPERATOR operator = operators.elementAt(node.currentOperator);
            if (operator.isAdjustableFor(state))
            {
              double operatorCost = operator.getCost(state);
              // Pruned when the total would reach the limit: cost 3 plus an operator costing 2
              // against a limit of 5 is cut.
              costLimitReached = costLimit != -1 && node.cost + operatorCost >= costLimit;
              // When the limit is reached, the inner loop is left and the outer loop revisits the
              // same node, which then moves on to its next operator.
              if (!costLimitReached)
              {
                if (debug) System.out.println("Operator: " + operator.getName());
                STATE newState = operator.execute(state);

                if (!disableCheckCircle)
                {
                  boolean backTrack = false;
                  // Scans the whole current path, including this node, for the new state.
                  Iterator<Node<STATE>> it = way.iterator();
                  while (it.hasNext())
                  {
                    Node<STATE> node2 = it.next();
                    if (node2.state.equalsState(newState))
                    {
                      backTrack = true;
                      break;
                    }
                  }
                  if (backTrack)
                  {
                    if (debug) System.out.println("CIRCLE!");
                    // Skips this successor and tries the node's next operator.
                    continue;
                  }
                }

                // Push the successor; the outer loop tests it next.
                node = new Node<STATE>(newState, node.cost + operatorCost);
                way.insertAtTheEnd(node);
                break;
              }
              else break;
            }
            else continue;
          }
          // Once the index has passed every operator the node is exhausted, so pop it; an empty
          // path means the whole search space has been covered.
          if (costLimitReached || node.currentOperator == operators.size())
          {
            if (debug)
            {
              if (costLimitReached) System.out.println("COST LIMIT REACHED");
              System.out.println("BACKTRACK");
            }
            way.removeAtTheEnd();
            if (way.isEmpty())
            {
              if (debug)
              {
                if (optimum == null) System.out.println("NO SOLUTION");
                else System.out.println("OPTIMAL SOLUTION, cost: " + optimalCost);
              }
              return optimum;
            }
            // The parent's currentOperator still holds the index it last tried, so its next pass
            // continues from there.
            node = way.lastElement();
            break;
          }
        }
      }
    }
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
