/*
 * Keeps a stack of int ids with no duplicates. push adds an id on top only if it is absent, so a
 * repeated id keeps its first position. pop, peek and popPrevious read from the end and return -1
 * when there is nothing to give.
 */
package com.zalrivel.POPTrackerInstaller.utils;

import java.util.ArrayList;

public class FragmentHistory {

    private ArrayList<Integer> stackArr=new ArrayList<>();

    public FragmentHistory() {

    }
    /**
     * Pushing 1, 2, 3 and then 2 leaves [1, 2, 3], so the next pop returns 3.
     */
    public void push(int menuid){
        if (isAlreadyExists(menuid)){
            return;
        }
        stackArr.add(menuid);
    }

    /**
     * contains boxes the int and scans the list linearly.
     */
    private boolean isAlreadyExists(int screen) {
        if (stackArr.contains(screen)){
            return true;
        }
        return false;
    }

    public int pop(){
        int screen = -1;
        if (!isEmpty()){
            screen = stackArr.get(stackArr.size()-1);
            // With an int argument, ArrayList.remove drops by index, not by value.
            stackArr.remove(stackArr.size()-1);
        }
        return screen;
    }

    /**
     * Removes the second-from-top entry; returns -1 when there is none.
     */
    public int popPrevious(){
        int screen = -1;
        if (stackArr.size() > 1){
            screen = stackArr.get(stackArr.size()-2);
            stackArr.remove(stackArr.size()-2);
        }
        return screen;
    }

    public int peek(){
        if (!isEmpty()){
            return stackArr.get(stackArr.size()-1);
        }
        return -1;
    }

    public boolean isEmpty() {
        if (stackArr.size()==0) {
            return true;
        }
        return false;
    }
    public int getStackSize() {
        return stackArr.size();
    }

    public void emptyStack() {
        stackArr.clear();
    }
}
