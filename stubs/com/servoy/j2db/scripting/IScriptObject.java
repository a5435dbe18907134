// Stand-in for the Servoy host's API: only the members this plugin uses.
package com.servoy.j2db.scripting;

public interface IScriptObject
{
    Class[] getAllReturnedTypes();

    String[] getParameterNames(String methodName);

    String getSample(String methodName);

    String getToolTip(String methodName);

    boolean isDeprecated(String methodName);
}
