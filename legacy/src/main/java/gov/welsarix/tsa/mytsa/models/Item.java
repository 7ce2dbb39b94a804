/*
 * Holds one item's name, category, description, keywords and carry-on and checked-bag statuses,
 * and orders items by name, so lists can be sorted with Collections.sort or kept in a sorted
 * collection. Fields are filled by the constructor or setters with no checks.
 */
package gov.welsarix.tsa.mytsa.models;

/**
 * A "Can I bring" entry. Items sort by name, ignoring case.
 */
public class Item implements Comparable<Item>
{
    private String name;
    private String category;
    private String description;
    private String carryOnBagsStatus;
    private String checkedBagsStatus;
    private String keywords;

    public Item()
    {
    }

    public Item(String name, String category, String description, String carryOnBagsStatus, String checkedBagsStatus, String keywords)
    {
        this.name = name;
        this.category = category;
        this.description = description;
        this.carryOnBagsStatus = carryOnBagsStatus;
        this.checkedBagsStatus = checkedBagsStatus;
        this.keywords = keywords;
    }

    @Override
    public int compareTo(Item other) {
        // Both names must be non-null. Names differing only in case, such as "Knife" and "knife",
        // compare as 0 while equals is not overridden, so a sorted set keeps only one of them.
        return name.compareToIgnoreCase(other.name);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCarryOnBagsStatus() {
        return carryOnBagsStatus;
    }

    public void setCarryOnBagsStatus(String carryOnBagsStatus) {
        this.carryOnBagsStatus = carryOnBagsStatus;
    }

    public String getCheckedBagsStatus() {
        return checkedBagsStatus;
    }

    public void setCheckedBagsStatus(String checkedBagsStatus) {
        this.checkedBagsStatus = checkedBagsStatus;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
