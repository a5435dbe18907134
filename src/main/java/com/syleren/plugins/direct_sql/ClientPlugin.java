package com.syleren.plugins.direct_sql;

import com.servoy.j2db.plugins.IClientPlugin;
import com.servoy.j2db.plugins.IClientPluginAccess;
import com.servoy.j2db.scripting.IScriptObject;

/**
 * The plugin class the Servoy client loads. It keeps one ScriptObject, so the
 * connection opened by setConnection is the one that later queries use.
 */
public class ClientPlugin implements IClientPlugin
{
    private IClientPluginAccess application;
    private ScriptObject scriptObject;

    public void initialize(IClientPluginAccess app)
    {
        application = app;
    }

    public IClientPluginAccess getIClientPluginAccess()
    {
        return application;
    }

    public IScriptObject getScriptObject()
    {
        // Built on first call, not in initialize, and then reused, so every caller gets the same
        // instance and the connection it holds.
        if (scriptObject == null) scriptObject = new ScriptObject(this);
        return scriptObject;
    }
}
