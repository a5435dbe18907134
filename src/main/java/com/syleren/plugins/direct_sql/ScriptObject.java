/*
 * Gives solution scripting direct JDBC access. js_setConnection loads a driver and opens one
 * Connection, kept in conn, which every js_getDataSetByQuery call then uses, so it must succeed
 * first. A query runs as a PreparedStatement with positional args when args is non-null, or as a
 * plain Statement otherwise. The rows are copied into a JSDataSet by convertResultSetToDataSet.
 * Failures are caught, their text is stored in lastError, and false or null is returned.
 */
package com.syleren.plugins.direct_sql;

import com.servoy.j2db.dataprocessing.BufferedDataSet;
import com.servoy.j2db.dataprocessing.JSDataSet;
import com.servoy.j2db.plugins.IClientPlugin;
import com.servoy.j2db.plugins.IClientPluginAccess;
import com.servoy.j2db.scripting.IScriptObject;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Scripting representation of the plugin object. The js_ methods of this class are
 * callable from solution scripting (after the plugin was enabled in the plugin manager).
 * Errors are not thrown; the failing call returns false or null and the message is
 * available through getLastError().
 */ 
public class ScriptObject implements IScriptObject
{
    private IClientPluginAccess application;
    /**
     * Starts empty, so js_getLastError returns "" before any failure; a later success does not
     * clear it.
     */
    private	String 	lastError = "";
    
    private String		url;
    private	String		driverClass;
    private	String		username;
    private String		password;
    private	Connection	conn;

    public boolean js_setConnection(String pDriverClass, String pUrl, String pUsername, String pPassword) {
    	try {
    		// These fields are assigned before connecting, so after a failed attempt they hold the
    		// new values while conn keeps the previous connection.
    		driverClass = pDriverClass;
    		url = pUrl;
    		username = pUsername;
    		password = pPassword;
    		
			// Loading the class lets the driver register itself with DriverManager.
			Class.forName(pDriverClass);
			conn = DriverManager.getConnection(pUrl, pUsername, pPassword);
			return true;
		} catch (Exception e) {
			lastError = e.toString();
			return false;
		} 

    }

    public JSDataSet js_getDataSetByQuery(String sql, Object[] args, int maxNumberOfRowsToRetrieve) {
    	Statement st = null;
    	try {
    		ResultSet rs;
    		if (args != null) {
    			PreparedStatement ps;
    			// st keeps the statement so finally can close it; the result set is converted
    			// before that close runs, because closing the statement also closes its ResultSet.
    			st = ps = conn.prepareStatement(sql);
    			if (maxNumberOfRowsToRetrieve >= 0) ps.setMaxRows(maxNumberOfRowsToRetrieve);
    			for (int i = 0; i < args.length; i++){
    				// JDBC parameters are 1-based, so args[0] binds the first '?'.
    				ps.setObject(i+1, args[i]);
    			}
    			rs = ps.executeQuery();
    		} else {
        		st = conn.createStatement();
        		// The -1 passed by the shorter overloads skips setMaxRows; JDBC treats 0 as no
        		// limit.
        		if (maxNumberOfRowsToRetrieve != -1) st.setMaxRows(maxNumberOfRowsToRetrieve);
        		rs = st.executeQuery(sql);
    		}
    		return convertResultSetToDataSet(rs);
    	} catch (Exception e) {
			lastError = e.toString();
    		return null;
    	} finally {
    		// Close errors are swallowed so they cannot replace the returned data set.
    		try { if (st != null) st.close(); } catch (Exception e) { }
    	}
    }

    public JSDataSet js_getDataSetByQuery(String sql, Object[] args) {
    	return js_getDataSetByQuery(sql, args, -1);
    }    
    
    public JSDataSet js_getDataSetByQuery(String sql) {
    	// Passing null args selects the plain Statement path.
    	return js_getDataSetByQuery(sql, null);
    }
    
    private JSDataSet convertResultSetToDataSet(ResultSet rs) {
    	try {
        	ResultSetMetaData md = rs.getMetaData();
        	int columns = md.getColumnCount();
        	String[] columnNames = new String[columns];
        	for (int i = 1; i <= columns; i++) {
        		// Metadata indexes are 1-based; with 3 columns, indexes 1..3 fill
        		// columnNames[0..2].
        		columnNames[i-1] = md.getColumnName(i);
        	}
        	List<Object[]> lst = new ArrayList<Object[]>();
        	// Every row is read into memory before the data set is built.
        	while (rs.next()) {
        		Object[] row = new Object[columns];
        		for (int i = 1; i <= columns; i++) {
        			row[i-1] = rs.getObject(i);
        		}
        		lst.add(row);
        	}
		    BufferedDataSet bds = new BufferedDataSet(columnNames, lst);
		    return new JSDataSet(bds);
		} catch (Exception e) {
			lastError = e.toString();
			return null;
		}

    }
    
    public String js_getLastError(){
    	return lastError; 
    }
    
    public ScriptObject(IClientPlugin app)
    {
    	super();
    	// Requires app to be a ClientPlugin, otherwise the cast throws ClassCastException.
    	application = ((ClientPlugin)app).getIClientPluginAccess();
    }
    
    /**
     * Leaves application null.
     */
    public ScriptObject()
    {
    }
    public Class[] getAllReturnedTypes()
    {
        return null;
    }
    
    public String[] getParameterNames(String methodName)
    {
        // Supplies the parameter names shown for scripting help; any other method name yields
        // null.
        if ("getDataSetByQuery".equals(methodName))
        {
            return new String[] { "sql", "[maxNumberOfRowsToRetrieve]" };
        }
    	if ("setConnection".equals(methodName))
        {
            return new String[] { "driverClass", "url", "username", "password" };
        }
        return null;
    }
    public String getSample(String methodName)
    {
        return null;
    }
    
    public String getToolTip(String methodName)
    {
        return null;
    }
    
    public boolean isDeprecated(String methodName)
    {
        return false;
    }
}
