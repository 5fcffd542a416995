/*
 * Reads shop items and user rows from a SQL database through a DriverManagerDataSource, and writes
 * a user's inventory and game money back. Every read goes through query or queryUserByEmail. Each
 * opens a connection, copies the result into a cached row set and closes the connection before
 * returning, so callers iterate the rows offline; both return null when the query fails. Writes
 * are built as SQL strings and passed to insert. setDataSource must be called before any of these
 * methods, since dataSource is the only source of connections.
 */
package core.db;

import game.data.ShopItem;
import game.data.User;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

import org.apache.log4j.Logger;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

	public class DBManager
	{
		private static Logger log = Logger.getLogger(DBManager.class.getName());
		private DriverManagerDataSource dataSource;
		private Object itemsList;
		
		public DBManager()
		{
		}
		private void testSelect()
		{
			ResultSet query = query("SELECT id, nickname from user");
			
			try
			{
				while(query != null && query.next()) 
				{
					query.getString("id");		
					query.getString("nickname");		
				}
			} 
			catch (SQLException e) 
			{
				e.printStackTrace();
			}

		}
		/**
		 * Maps each item row to a ShopItem. Returns an empty list when the table is empty or the
		 * query returned null, and on a read error returns the items mapped before it.
		 */
		public ArrayList<ShopItem> getItemsList()
		{
			ResultSet query = query("SELECT * from item");
			ArrayList<ShopItem> itemsList = new ArrayList<>();
			try
			{
				while(query != null && query.next()) 
				{
					ShopItem item = new ShopItem();
					item.id = query.getInt("id");
					item.coolDown = query.getInt("coolDown");
					item.effectDissipation = query.getInt("effectDissipation");
					item.effectValue = query.getInt("effectValue");
					item.name = query.getString("name");
					item.viewIcon = query.getString("viewIcon");
					item.viewModel = query.getString("viewModel");
					item.price = query.getInt("price");
					item.type = query.getInt("type");
					item.tier = query.getInt("tier");
					itemsList.add(item);
				}
			} 
			catch (SQLException e) 
			{
				e.printStackTrace();
			}
			return itemsList;
		}
		/**
		 * Only the first row for the email is used; returns null when no row matches or the query
		 * failed.
		 */
		public User getUserData(String login)
		{
			ResultSet query = queryUserByEmail(login);
			
			User user = null;
			try
			{
				if(query != null && query.next()) 
				{
					user = new User();
					user.id = query.getInt("id");
					user.nickName = query.getString("nickname");
					user.email = query.getString("email");
					user.isAdmin = query.getBoolean("isAdmin");		
					user.password = query.getString("password");		
					user.exptolevel = query.getInt("exptolevel");		
					user.level = query.getInt("level");		
					user.money_game = query.getInt("money_game");		
					user.money_real = query.getInt("money_real");
					// inventory holds item ids separated by single spaces, the format
					// updateInventory writes; an empty string gives an empty list.
					String arr = query.getString("inventory");
					ArrayList<Integer> inventory = new ArrayList<>();
					if(arr.length() > 0)
					{
						String[] splits = arr.split(" ");
						for(int i=0;i<splits.length;i++)
						{
							// Tokens that are not integers are dropped, so "3 x 7" gives [3, 7],
							// and a double space yields an empty token that is skipped the same
							// way.
							try
							{
								int ident = Integer.parseInt(splits[i]);
								inventory.add(ident);
							}
							catch(NumberFormatException error)
							{
								
							}
						}
					}
					user.inventoryIds = inventory;
				}
			} 
			catch (SQLException e) 
			{
				e.printStackTrace();
			}
			return user;
		}
		// The login is bound as a parameter instead of being concatenated into the SQL
		private ResultSet queryUserByEmail(String login)
		{
			ResultSet query = null;
			try (Connection conn = dataSource.getConnection();
				PreparedStatement statement = conn.prepareStatement("SELECT * from user where email=?"))
			{
				statement.setString(1, login);
				query = cache(statement.executeQuery());
			} 
			catch (SQLException e) 
			{
				e.printStackTrace();
			}
			return query;
		}
		public void insert(String sql)
		{
			try (Connection conn = dataSource.getConnection(); Statement statement = conn.createStatement())
			{
				statement.executeUpdate(sql);
			} 
			catch (SQLException e) 
			{
				e.printStackTrace();
			}
		}
		/**
		 * Returns null rather than throwing when the connection or statement fails, which is why
		 * callers check for null before calling next.
		 */
		public ResultSet query(String sql)
		{
			ResultSet query = null;
			try (Connection conn = dataSource.getConnection(); Statement statement = conn.createStatement())
			{
				query = cache(statement.executeQuery(sql));
			} 
			catch (SQLException e) 
			{
				e.printStackTrace();
			}
			return query;
		}
		// the rows read into memory, so that their connection is closed before they are read
		private ResultSet cache(ResultSet result) throws SQLException
		{
			CachedRowSet rows = RowSetProvider.newFactory().createCachedRowSet();
			rows.populate(result);
			return rows;
		}
		public void updateInventory(User user) 
		{
			// Joins ids with single spaces and no trailing space, so [3, 7, 12] becomes "3 7 12"
			// and an empty list becomes an empty string.
			String data = "";
			for(int i=0;i<user.inventoryIds.size();i++)
			{
				data+=user.inventoryIds.get(i);
				if(i<user.inventoryIds.size()-1) data+=" ";
			}
			String sql = "UPDATE user SET inventory='"+data+"' WHERE id='"+user.id+"'";
			insert(sql);
		}
		public void changeMoney(User user)
		{
			// Only money_game is written; money_real and the other columns keep their stored
			// values.
			String sql = "UPDATE user SET money_game='"+user.money_game+"' WHERE id='"+user.id+"'";
			insert(sql);
		}
		public void setDataSource(DriverManagerDataSource dataSource)
		{
			this.dataSource = dataSource;
		}
		
	}
