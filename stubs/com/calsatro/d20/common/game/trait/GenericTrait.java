// Stand-in for the host program's trait record: keeps what is set on it.
package com.calsatro.d20.common.game.trait;

public class GenericTrait {
    private String name;
    private String description;
    private String source;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
}
