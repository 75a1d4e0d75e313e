package com.ixverel.bhc;

import com.ixverel.bhc.app.message.MessageDao_;
import com.ixverel.bhc.peer.bean.PeerBean_;
import com.ixverel.bhc.resident.bean.Resident_;

import io.objectbox.b_2;
import io.objectbox.e;

public class MyObjectBox {

	public static b_2 builder() {
		b_2 builder = new b_2(getModel());
		builder.a(MessageDao_.__INSTANCE);
		builder.a(PeerBean_.__INSTANCE);
		builder.a(Resident_.__INSTANCE);
		return builder;
	}

	private static byte[] getModel() {
		e modelBuilder = new e();
		modelBuilder.a(5, 6610491679914567504L);
		modelBuilder.b(1, 5845654908148901629L);
		modelBuilder.c(0, 0L);
		{
			e.a entityBuilder = modelBuilder.a("MessageDao");
			entityBuilder.a(5, 6610491679914567504L).b(13, 7901899770989375701L);
			entityBuilder.a(1);
			entityBuilder.a("id", 6).a(1, 6679290288196832968L).a(5);
			entityBuilder.a("type", 5).a(8, 4474410122245887537L).a(4);
			entityBuilder.a("redNumber", 5).a(9, 1476006530839639615L).a(4);
			entityBuilder.a("title", 9).a(10, 7930373289977446808L);
			entityBuilder.a("content", 9).a(11, 9215961371148443986L);
			entityBuilder.a("avatar", 9).a(12, 8079784427805821951L);
			entityBuilder.a("timestamp", 9).a(13, 7901899770989375701L);
			entityBuilder.b();
		}
		{
			e.a entityBuilder = modelBuilder.a("PeerBean");
			entityBuilder.a(1, 7392324532165564113L).b(15, 2946186242213638278L);
			entityBuilder.a(1);
			entityBuilder.a("_id", 6).a(1, 8248876026504832639L).a(5);
			entityBuilder.a("avatar", 9).a(2, 3321972750315537899L);
			entityBuilder.a("name", 9).a(3, 8117988296280708353L);
			entityBuilder.a("dept", 9).a(4, 959131433200656392L);
			entityBuilder.a("level", 9).a(5, 8328717119625396313L);
			entityBuilder.a("hospital", 9).a(6, 8796103862687657524L);
			entityBuilder.a("doctorId", 9).a(7, 9121369554544617240L);
			entityBuilder.a("globalId", 9).a(8, 2111561386494898183L).a(2048).b(1, 5845654908148901629L);
			entityBuilder.a("ixveRelUserId", 6).a(15, 2946186242213638278L).a(4);
			entityBuilder.a("nameSpell", 9).a(9, 4405511780877970950L);
			entityBuilder.a("nameSpellAbbr", 9).a(10, 150973824615998275L);
			entityBuilder.a("sortLetter", 9).a(11, 1739578417868036097L);
			entityBuilder.a("friendTime", 9).a(12, 8973232096828078171L);
			entityBuilder.a("orderNo", 9).a(13, 7906136393012941400L);
			entityBuilder.b();
		}
		{
			e.a entityBuilder = modelBuilder.a("Resident");
			entityBuilder.a(2, 5001111808471039698L).b(10, 3031055792499332663L);
			entityBuilder.a(1);
			entityBuilder.a("_id", 6).a(1, 6854531785285982113L).a(5);
			entityBuilder.a("pkid", 9).a(2, 4873723266254615363L);
			entityBuilder.a("fid", 9).a(3, 1154322842749162720L);
			entityBuilder.a("pid", 9).a(4, 7903036790473786876L);
			entityBuilder.a("uid", 9).a(5, 3016777133359666993L);
			entityBuilder.a("name", 9).a(6, 7714701366185287791L);
			entityBuilder.a("isSign", 9).a(7, 3251070277249836971L);
			entityBuilder.a("avatar", 9).a(8, 3397488145094880998L);
			entityBuilder.a("sort", 5).a(9, 8302807266489090299L).a(4);
			entityBuilder.a("idcard", 9).a(10, 3031055792499332663L);
			entityBuilder.b();
		}
		return modelBuilder.a();
	}
}
