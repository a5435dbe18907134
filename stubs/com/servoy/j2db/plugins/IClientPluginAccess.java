// Stand-in for the Servoy host's API: what the host hands a plugin; nothing here calls a member of it.
package com.servoy.j2db.plugins;

public interface IClientPluginAccess
{
}
