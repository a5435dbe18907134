// Stand-in for the Servoy client: loads the plugin as the host does, opens a connection and runs one query.
// Arguments: driverClass url username password sql [arg...]
package com.servoy.j2db;

import com.servoy.j2db.dataprocessing.BufferedDataSet;
import com.servoy.j2db.dataprocessing.JSDataSet;
import com.servoy.j2db.plugins.IClientPluginAccess;
import com.syleren.plugins.direct_sql.ClientPlugin;
import com.syleren.plugins.direct_sql.ScriptObject;

import java.util.Arrays;

public class ClientHost
{
    public static void main(String[] args)
    {
        ClientPlugin plugin = new ClientPlugin();
        plugin.initialize(new IClientPluginAccess() {});
        ScriptObject so = (ScriptObject)plugin.getScriptObject();
        if (!so.js_setConnection(args[0], args[1], args[2], args[3]))
        {
            System.out.println(so.js_getLastError());
            return;
        }
        Object[] queryArgs = Arrays.copyOfRange(args, 5, args.length);
        JSDataSet ds = queryArgs.length > 0 ? so.js_getDataSetByQuery(args[4], queryArgs) : so.js_getDataSetByQuery(args[4]);
        if (ds == null)
        {
            System.out.println(so.js_getLastError());
            return;
        }
        BufferedDataSet set = ds.getDataSet();
        System.out.println(String.join("\t", set.getColumnNames()));
        for (Object[] row : set.getRows())
        {
            System.out.println(Arrays.toString(row));
        }
    }
}
