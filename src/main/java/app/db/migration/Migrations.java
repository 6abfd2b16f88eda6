/*
 * Holds one shared Migration for each step from version 3 to 11. Each gets a step equal to its
 * start version minus 3, so steps 0 through 7 follow in order.
 */
package app.db.migration;

public abstract class Migrations
{
    public static final Migration migration10To11;
    public static final Migration migration3To4;
    public static final Migration migration4To5;
    public static final Migration migration5To6;
    public static final Migration migration6To7;
    public static final Migration migration7To8;
    public static final Migration migration8To9;
    public static final Migration migration9To10;
    
    static {
        // For example, migration6To7 gets step 3, which creates the VideoDataBean table.
        migration3To4 = new Migration(3, 4, 0);
        migration4To5 = new Migration(4, 5, 1);
        migration5To6 = new Migration(5, 6, 2);
        migration6To7 = new Migration(6, 7, 3);
        migration7To8 = new Migration(7, 8, 4);
        migration8To9 = new Migration(8, 9, 5);
        migration9To10 = new Migration(9, 10, 6);
        migration10To11 = new Migration(10, 11, 7);
    }
}
