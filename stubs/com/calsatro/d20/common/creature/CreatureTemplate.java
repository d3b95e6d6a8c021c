// Stand-in for the host program's creature record: keeps what is set on it.
package com.calsatro.d20.common.creature;

public class CreatureTemplate {
    private String name;
    private String description;
    private String moduleName;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getModuleName() { return moduleName; }
    public void setModuleName(String moduleName) { this.moduleName = moduleName; }
}
