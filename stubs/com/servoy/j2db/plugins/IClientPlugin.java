// Stand-in for the Servoy host's API: what the host calls on a plugin it loads.
package com.servoy.j2db.plugins;

import com.servoy.j2db.scripting.IScriptObject;

public interface IClientPlugin
{
    void initialize(IClientPluginAccess app);

    IScriptObject getScriptObject();
}
