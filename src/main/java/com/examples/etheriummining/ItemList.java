/*
 * Plain holder of three strings describing a winner: name, amount and title.
 */
package com.examples.etheriummining;

public class ItemList {
    String  winner_amount;
    String  winner_name;
    String  winner_title;

    /**
     * Arguments come as name, amount, title, unlike the order of the fields; since all three are
     * strings, a swap here compiles and mixes the values silently.
     */
    public ItemList(String winner_name,String winner_amount,String winner_title) {
        this.winner_amount = winner_amount;
        this.winner_name = winner_name;
        this.winner_title=winner_title;
    }

    public String getWinner_name() {
        return winner_name;
    }

    public void setWinner_name(String winner_name) {
        this.winner_name = winner_name;
    }

    public String getWinner_amount() {
        return winner_amount;
    }

    public void setWinner_amount(String winner_amount) {
        this.winner_amount = winner_amount;
    }

    public String getWinner_title() {
        return winner_title;
    }

    public void setWinner_title(String winner_title) {
        this.winner_title = winner_title;
    }
}
